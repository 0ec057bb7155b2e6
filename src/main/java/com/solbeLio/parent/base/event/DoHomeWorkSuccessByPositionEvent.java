/*
 * Carries a homework URL string and an int position; neither is validated.
 */
package com.solbeLio.parent.base.event;

public class DoHomeWorkSuccessByPositionEvent {
    public String homeworkUrl;
    public int position;
    public DoHomeWorkSuccessByPositionEvent(String homeworkUrl,int position) {
        this.homeworkUrl = homeworkUrl;
        this.position = position;
    }
}
