package com.valvivio.video.view.gift.beans;

import java.util.List;

/** The parameters.json of a frame-animation gift: timing, layers and where the canvas sits. */
public class AnimationParameters {

    private int frameRate;
    private int playTimes;
    private List<LayersBean> layers;
    private CanvasBean canvas;

    public int getFrameRate() {
        return frameRate;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public List<LayersBean> getLayers() {
        return layers;
    }

    public CanvasBean getCanvas() {
        return canvas;
    }

    public void setCanvas(CanvasBean canvas) {
        this.canvas = canvas;
    }

    public static class LayersBean {
        private String key;

        public String getKey() {
            return key;
        }
    }

    public static class CanvasBean {
        private PositionBean position;
        private SizeBean size;

        public PositionBean getPosition() {
            return position;
        }

        public void setPosition(PositionBean position) {
            this.position = position;
        }

        public SizeBean getSize() {
            return size;
        }

        public void setSize(SizeBean size) {
            this.size = size;
        }

        public static class PositionBean {
            private double anchorPointX;
            private double anchorPointY;
            private double x;
            private double y;

            public double getAnchorPointX() {
                return anchorPointX;
            }

            public double getAnchorPointY() {
                return anchorPointY;
            }

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }
        }

        public static class SizeBean {
            private double relativeWidth;
            private double relativeHeight;
            private double aspectRatio;

            public SizeBean(double relativeWidth, double relativeHeight, double aspectRatio) {
                this.relativeWidth = relativeWidth;
                this.relativeHeight = relativeHeight;
                this.aspectRatio = aspectRatio;
            }

            public double getRelativeWidth() {
                return relativeWidth;
            }

            public double getRelativeHeight() {
                return relativeHeight;
            }

            public double getAspectRatio() {
                return aspectRatio;
            }
        }
    }
}
