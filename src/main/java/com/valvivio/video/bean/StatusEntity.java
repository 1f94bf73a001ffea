/*
 * Holds one task's id, type, completion and reward status codes, reward amount and name, each with
 * a getter and setter. The two constants below give the value 1 against which the completion and
 * reward status codes are checked; any other value, including the default 0, does not equal them.
 */
package com.valvivio.video.bean;

public class StatusEntity {
    private int id;
    private int type;
    private int complete_status;
    private int reward_status;
    private int reward;
    private String task_name;

    public StatusEntity() {
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setReward_status(int reward_status) {
        this.reward_status = reward_status;
    }


    public void setComplete_status(int complete_status) {
        this.complete_status = complete_status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getComplete_status() {
        return complete_status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReward() {
        return reward;
    }

    public int getReward_status() {
        return reward_status;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /**
     * 用于判断完成和奖励状态
     */
    public static final int COMPLETE_STATUS_OK = 1;
    /**
     * Same value as COMPLETE_STATUS_OK, but paired with reward_status rather than complete_status.
     */
    public static final int REWARD_STATUS_OK = 1;
}
