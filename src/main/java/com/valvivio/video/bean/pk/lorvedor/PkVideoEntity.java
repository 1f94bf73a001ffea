/*
 * The element type of PkEntityArray's list: a Serializable bean of twenty-one fields, each private
 * with a getter and setter except the public isVip. Numeric values such as permission, mode,
 * certification, watch_count and topic_id are plain ints that default to 0, booleans default to
 * false and strings to null. Nothing is validated or derived; every accessor just stores or
 * returns its field.
 */
package com.valvivio.video.bean.pk.lorvedor;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and renaming,
 * adding or retyping any field makes earlier serialized copies unreadable.
 */
public class PkVideoEntity implements Serializable {

  private String vid;
  private boolean living;
  private int permission;
  private String title;
  private String location;
  private String thumb;
  private int mode;
  private String nickname;
  private int certification;
  /**
   * Kept as a String rather than a number, so whatever text is set is returned unchanged.
   */
  private String distance;
  private boolean horizontal;
  private String play_url;
  private String logo_thumb;
  private int watch_count;
  private int watching_count;
  private boolean is_solo_waiting;
  /**
   * The only public field and the only one without accessors, so code reads and writes it
   * directly.
   */
  public boolean isVip;
  /**
   * An int rather than a boolean, so any int value can be stored; it defaults to 0.
   */
  private int isliked;
  private int topic_id;
  private int recommend_type;
  private String recommend_name;

  public void setVid(String vid) {
    this.vid = vid;
  }

  public String getVid() {
    return vid;
  }

  public void setLiving(boolean living) {
    this.living = living;
  }

  public boolean isLiving() {
    return living;
  }

  public void setPermission(int permission) {
    this.permission = permission;
  }

  public int getPermission() {
    return permission;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getLocation() {
    return location;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  public String getThumb() {
    return thumb;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public int getMode() {
    return mode;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getNickname() {
    return nickname;
  }

  public void setCertification(int certification) { this.certification = certification;}

  public int getCertification() {
    return certification;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

  public String getDistance() {
    return distance;
  }

  public void setHorizontal(boolean horizontal) {
    this.horizontal = horizontal;
  }

  public boolean isHorizontal() {
    return horizontal;
  }

  /**
   * Accessor names keep the field's underscore, so bean introspection sees this property as
   * play_url; the same holds for logo_thumb, watch_count and the other underscored fields.
   */
  public void setPlay_url(String play_url) {
    this.play_url = play_url;
  }

  public String getPlay_url() {
    return play_url;
  }

  public void setTopic_id(int topic_id) {
    this.topic_id = topic_id;
  }

  public int getTopic_id() {
    return topic_id;
  }

  public void setLogo_thumb(String logo_thumb) {
    this.logo_thumb = logo_thumb;
  }

  public String getLogo_thumb() {
    return logo_thumb;
  }

  public void setWatch_count(int watch_count) {
    this.watch_count = watch_count;
  }

  public int getWatch_count() {
    return watch_count;
  }

  public void setWatching_count(int watching_count) {
    this.watching_count = watching_count;
  }

  public int getWatching_count() {
    return watching_count;
  }

  public void setIsliked(int isliked){
    this.isliked = isliked;
  }

  public int getIsliked(){
    return isliked;
  }

  public void setIs_solo_waiting(boolean is_solo_waiting) {
    this.is_solo_waiting = is_solo_waiting;
  }

  /**
   * Boolean getter naming applied to the field is_solo_waiting gives the doubled prefix; bean
   * introspection derives the property name from this method, so renaming it changes that
   * property.
   */
  public boolean isIs_solo_waiting() {
    return is_solo_waiting;
  }

  public void setRecommend_type(int recommend_type) {
    this.recommend_type = recommend_type;
  }

  public int getRecommend_type() {
    return recommend_type;
  }

  public void setRecommend_name(String recommend_name) {
    this.recommend_name = recommend_name;
  }

  public String getRecommend_name() {
    return recommend_name;
  }
}
