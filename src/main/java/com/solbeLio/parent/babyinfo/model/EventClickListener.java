/*
 * Callback for a click identified by group position, child position and an int type.
 */
package com.solbeLio.parent.babyinfo.model;

public interface EventClickListener {
  void onClick(int groupPosition,int childPosition,int type);
}
