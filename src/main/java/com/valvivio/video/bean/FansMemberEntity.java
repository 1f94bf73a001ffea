/*
 * Pairs a fan group name and level with one MemberListEntity; each field starts as null or 0 and
 * changes only through its setter, which stores the given object itself.
 */
package com.valvivio.video.bean;

public class FansMemberEntity {
    private String groupName;
    private int level;
    private MemberListEntity memberList;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setMemberList(MemberListEntity memberList) {
        this.memberList = memberList;
    }

    public MemberListEntity getMemberList() {
        return memberList;
    }
}
