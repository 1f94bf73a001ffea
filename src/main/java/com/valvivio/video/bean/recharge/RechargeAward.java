/*
 * Carries one recharge option and its list of awards across Android component boundaries by
 * flattening them into a Parcel. writeToParcel and the Parcel constructor must handle the same
 * eight values in the same order, because a Parcel stores no field names and one mismatch shifts
 * every later read. The nested Award list is written with writeTypedList and rebuilt through
 * Award.CREATOR, so Award's own write and read order must match too. CREATOR is the entry point
 * the platform uses to rebuild instances.
 */
package com.valvivio.video.bean.recharge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("all")
public class RechargeAward implements Parcelable{
    private int    optionId        ;
    private int    ecoin           ;
    private String rmb             ;
    private String valueDesc       ;
    private String markDesc        ;
    private String rechargeOptionId;
    /**
     * Null when never set; writeTypedList then writes a -1 length and createTypedArrayList reads
     * that back as null, so null survives a round trip instead of becoming an empty list.
     */
    private List<Award> detailList;

    /**
     * Written last and read last, after the award list, so any new field has to be appended on
     * both sides at the same position.
     */
    private int price;

    /**
     * This order is the wire format: two ints, four strings, the typed award list, then price; for
     * example optionId 3 and ecoin 60 go out as the first two ints and are read back in that
     * order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.optionId);
        dest.writeInt(this.ecoin);
        dest.writeString(this.rmb);
        dest.writeString(this.valueDesc);
        dest.writeString(this.markDesc);
        dest.writeString(this.rechargeOptionId);
        dest.writeTypedList(detailList);
        dest.writeInt(price);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override public int describeContents() { return 0; }

    /**
     * Rebuilds a RechargeAward from a Parcel and allocates typed arrays of it for the platform.
     */
    public static final Parcelable.Creator<RechargeAward> CREATOR = new Parcelable.Creator<RechargeAward>() {
        @Override public RechargeAward createFromParcel(Parcel source) {return new RechargeAward(source);}

        @Override public RechargeAward[] newArray(int size) {return new RechargeAward[size];}
    };

    /**
     * The only constructor, and protected, so code outside the package obtains instances through
     * CREATOR; it reads the values in exactly the order writeToParcel wrote them.
     */
    protected RechargeAward(Parcel in) {
        this.optionId = in.readInt();
        this.ecoin = in.readInt();
        this.rmb = in.readString();
        this.valueDesc = in.readString();
        this.markDesc = in.readString();
        this.rechargeOptionId = in.readString();
        // Award.CREATOR must be passed so each element is rebuilt by Award's own Parcel
        // constructor.
        this.detailList = in.createTypedArrayList(Award.CREATOR);
        this.price = in.readInt();
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setEcoin(int ecoin) {
        this.ecoin = ecoin;
    }

    public int getEcoin() {
        return ecoin;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getRmb() {
        return rmb;
    }

    public void setValueDesc(String valueDesc) {
        this.valueDesc = valueDesc;
    }

    public String getValueDesc() {
        return valueDesc;
    }

    public void setMarkDesc(String markDesc) {
        this.markDesc = markDesc;
    }

    public String getMarkDesc() {
        return markDesc;
    }

    public void setRechargeOptionId(String rechargeOptionId) {
        this.rechargeOptionId = rechargeOptionId;
    }

    public String getRechargeOptionId() {
        return rechargeOptionId;
    }

    public void setDetailList(List<Award> detailList) {
        this.detailList = detailList;
    }

    public List<Award> getDetailList() {
        return detailList;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    /**
     * One entry of detailList, parcelled as four strings in the order iconUrl, description, title,
     * number, an order its constructor and writeToParcel must share.
     */
    public static class Award implements Parcelable {
        private String iconUrl;
        private String description;
        private String title;
        private String number;

        /**
         * Quotes every field except number, so an award with only title "a" and number "2" set
         * prints Award{iconUrl='null', description='null', title='a', number=2}.
         */
        @Override public String toString() {
            return "Award{" +
                    "iconUrl='" + iconUrl + '\'' +
                    ", description='" + description + '\'' +
                    ", title='" + title + '\'' +
                    ", number=" + number +
                    '}';
        }

        @Override public int describeContents() { return 0; }


        protected Award(Parcel in) {
            this.iconUrl = in.readString();
            this.description = in.readString();
            this.title = in.readString();
            this.number = in.readString();
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.iconUrl);
            dest.writeString(this.description);
            dest.writeString(this.title);
            dest.writeString(this.number);
        }

        public static final Parcelable.Creator<Award> CREATOR = new Parcelable.Creator<Award>() {
            @Override public Award createFromParcel(Parcel source) {return new Award(source);}

            @Override public Award[] newArray(int size) {return new Award[size];}
        };

        /**
         * Public no-argument constructor, unlike RechargeAward, so awards can be created directly
         * and filled through the setters.
         */
        public Award(){}

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

}
