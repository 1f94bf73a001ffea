/*
 * One seat: the int constructor sets only its number, leaving names null and hasUser false.
 */
package com.valvivio.video.bean.serverparam;

public class GrabBenchList {
  public int no;          //座位号
  public String logoUrl;
  public String nickname;
  public String name;
  public boolean hasUser;   //是否有人

  public GrabBenchList(){}

  public GrabBenchList(int no){
    this.no = no;
  }
}
