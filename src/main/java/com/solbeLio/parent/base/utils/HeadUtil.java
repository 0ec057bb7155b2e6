/*
 * Maps a user's sex, a nickname, or a baby's sex to a default head drawable resource id.
 */
package com.solbeLio.parent.base.utils;

import com.solbeLio.parent.R;

public class HeadUtil {
    /**
     * 获取单个用户性别头像   true  父亲   false   母亲
     */
    public static int getSingleSexId(boolean sex) {
        return sex ? R.drawable.ic_head_father : R.drawable.ic_head_mother;
    }

    /**
     * 根据用户昵称获取头像   爸爸 父亲   爷爷/外公 祖父   奶奶/外婆 祖母   其他 母亲
     */
    public static int getNickSexId(String nick) {
        int imageId = -1;
        // Exact equals matches are used. A null nick throws NullPointerException, and any
        // unmatched nick, including the empty string, gets ic_head_mother.
        if (nick.equals("爸爸")) {
            imageId = R.drawable.ic_head_father;
        } else {
            if (nick.equals("爷爷") || nick.equals("外公")) {
                imageId = R.drawable.ic_head_grandpa;
            } else if (nick.equals("奶奶") || nick.equals("外婆")) {
                imageId = R.drawable.ic_head_grandma;
            } else {
                imageId = R.drawable.ic_head_mother;
            }
        }
        return imageId;
    }


    /**
     * 获取宝宝性别头像   true 男孩   false 女孩
     */
    public static int getBabySexId(boolean sex) {
        // true gives ic_head_boy and false gives ic_head_girl.
        return sex ? R.drawable.ic_head_boy : R.drawable.ic_head_girl;
    }
}
