/*
 * Serializable tree of noble data. The top level holds a level, an end time, a continued value and
 * a list of tiers. Each tier has its own level, a name, two coin amounts and a list of nodes, and
 * each node carries a description, a key, a title and a show flag. Every member is a plain getter
 * or setter with no checks.
 */
package com.valvivio.video.bean;

import java.io.Serializable;
import java.util.List;

public class VipCenterBean implements Serializable {


    private int noble_level;
    private String noble_end_time;
    private int continued;
    /**
     * noble_list is stored and returned as the same reference, so changes made through the
     * returned list show in this object. It stays null until set.
     */
    private List<NobleList> noble_list;

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_end_time(String noble_end_time) {
        this.noble_end_time = noble_end_time;
    }

    public String getNoble_end_time() {
        return noble_end_time;
    }

    public void setContinued(int continued) {
        this.continued = continued;
    }

    public int getContinued() {
        return continued;
    }

    public void setNoble_list(List<NobleList> noble_list) {
        this.noble_list = noble_list;
    }

    public List<NobleList> getNoble_list() {
        return noble_list;
    }


    /**
     * NobleList is a non-static inner class, so each instance holds a reference to an enclosing
     * VipCenterBean. When a NobleList is serialized, that enclosing object is written along with
     * it.
     */
    public class NobleList implements Serializable {

        private int noble_level;
        private String name;
        private int ecoin;
        private int rebate_ecoin;
        private List<NodesBean> nodes;

        public int getNoble_level() {
            return noble_level;
        }

        public void setNoble_level(int noble_level) {
            this.noble_level = noble_level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getEcoin() {
            return ecoin;
        }

        public void setEcoin(int ecoin) {
            this.ecoin = ecoin;
        }

        public int getRebate_ecoin() {
            return rebate_ecoin;
        }

        public void setRebate_ecoin(int rebate_ecoin) {
            this.rebate_ecoin = rebate_ecoin;
        }

        public List<NodesBean> getNodes() {
            return nodes;
        }

        public void setNodes(List<NodesBean> nodes) {
            this.nodes = nodes;
        }

        /**
         * NodesBean is likewise an inner class of NobleList, so creating one requires an existing
         * NobleList instance.
         */
        public class NodesBean implements Serializable {

            private String desc;
            private String pkey;
            private boolean show;//是否可以用

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * title is declared after its accessors; where a field sits in the source has no
             * effect on behaviour.
             */
            private String title;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPkey() {
                return pkey;
            }

            public void setPkey(String pkey) {
                this.pkey = pkey;
            }
        }
    }
}
