package com.zq.ar.model;

/**
 * One AR target: the local path of its picture, its name and the URL of the video it plays.
 */
public class TargetInfo {
    public String image;
    public String name;
    public String videoUrl;
}
