/*
 * Wraps an Integer-to-Integer HashMap in a BaseMQTT subtype; the constructor sets it and setMap
 * replaces it.
 */
package com.solbeLio.parent.main.model;

import java.util.HashMap;

public class DownState extends BaseMQTT{

    /**
     * The map is kept as the same reference, not copied, so later changes by the caller show
     * through getMap.
     */
    public DownState(HashMap<Integer, Integer> map) {
        this.downstate = map;
    }

    private HashMap<Integer, Integer> downstate;

    public HashMap<Integer, Integer> getMap() {
        return downstate;
    }

    public void setMap(HashMap<Integer, Integer> downstates) {
        this.downstate = downstates;
    }
}
