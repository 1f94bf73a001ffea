package com.talteren.network.bean;

import java.io.Serializable;

/**
 * Public fields with no checks. type, aniType, audType and genre are int codes, and unknown values
 * pass through; the listed genre codes skip 4.
 */
public class UserImageEntity implements Serializable {
    public String url;              //url
    public String animation;        //json文件
    public String audio;            //音频文件
    public int type;                // 1是头像，2是徽章,3是活动
    public int id;                  // id
    public int aniType;             // 徽章动画类型，1是视频，2是动画文件，3是表情
    public int audType;             // 音频是否上传1 有，0 没有
    public String title;            // 徽章名字
    public int genre;               // 1是免费，2是升级，3是开通,5已解 6换已 7是积分已兑换
    public int piecesResolved;      // 碎片数量 已解
    public int piecesExchange;      //碎片数量兑换
    public int distance_bottom;     //底部距离
    public int distance_right;      //右侧距离
    public int distance_left;       //左侧距离
    public int vipLevel;            // vip等级
}
