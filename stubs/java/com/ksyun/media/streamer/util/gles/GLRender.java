// Stand-in for the KSYun streamer's GLRender (the GL thread of the streamer): a type only.
package com.ksyun.media.streamer.util.gles;

public class GLRender {
}
