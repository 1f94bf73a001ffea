/*
 * Carries a count plus a list of remark entries, each pairing a name and nickname with a remark
 * string. Count and remarklist are set separately, so count need not equal the list size.
 */
package com.valvivio.video.bean.user;

import java.util.List;

public class UserRemarks {

    private int count;
    private List<RemarkListEntity> remarklist;

    public void setCount(int count) {
        this.count = count;
    }

    public void setRemarklist(List<RemarkListEntity> remarklist) {
        this.remarklist = remarklist;
    }

    public int getCount() {
        return count;
    }

    public List<RemarkListEntity> getRemarklist() {
        return remarklist;
    }

    /**
     * A non-static inner class, so each RemarkListEntity holds a reference to an enclosing
     * UserRemarks and can only be built through one.
     */
    public class RemarkListEntity {
        private String name;
        private String nickname;
        private String remarks;

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
