/*
 * Adds to BaseEntityArray a list of PkVideoEntity items, which stays null until setList is called.
 */
package com.valvivio.video.bean.pk.lorvedor;

import com.valvivio.video.bean.BaseEntityArray;

import java.util.List;

public class PkEntityArray extends BaseEntityArray {
  private List<PkVideoEntity> list;

  public void setList(List<PkVideoEntity> list) {
    this.list = list;
  }

  public List<PkVideoEntity> getList() {
    return list;
  }
}
