/*
 * Holds a mall link, a gcoin value kept as a String, and a list of TaskList rows, each with an int
 * type, status and reward plus a description and icon.
 */
package com.valvivio.video.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorTaskEntity implements Serializable {
    private String anchorMallUrl;
    private String gcoin;
    private List<TaskList> taskList;

    public String getAnchorMallUrl() {
        return anchorMallUrl;
    }

    public String getGcoin() {
        return gcoin;
    }

    public List<TaskList> getTaskList() {
        return taskList;
    }

    /**
     * Neither class has setters or constructors with arguments, so fields are filled only by code
     * that writes private fields directly, such as deserialization or reflection.
     */
    public static class TaskList implements Serializable {
        private int type;
        private int status;
        private int reward;
        private String description;
        private String icon;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public int getReward() {
            return reward;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }
    }
}
