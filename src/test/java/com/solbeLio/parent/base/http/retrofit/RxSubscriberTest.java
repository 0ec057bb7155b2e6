package com.solbeLio.parent.base.http.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbeLio.parent.base.event.RejectEvent;
import com.solbeLio.parent.base.http.exception.NetworkException;
import com.solbeLio.parent.base.http.rxjava.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RxSubscriberTest {

    /** Writes down each hook that the subscriber calls. */
    static class Recorder implements ApiCallback<Object> {
        final List<String> calls = new ArrayList<>();
        Throwable error;

        @Override public void onStart() { calls.add("start"); }
        @Override public void onSuccess(Object model, RxResponse response) { calls.add("success:" + model); }
        @Override public void onFailure(int code, String msg) { calls.add("failure:" + code + ":" + msg); }
        @Override public void onCompleted() { calls.add("completed"); }
        @Override public void onError(Throwable e) { calls.add("error"); error = e; }
    }

    private List<String> deliver(RxResponse response) {
        Recorder recorder = new Recorder();
        new RxSubscriber<>(recorder).onNext(response);
        return recorder.calls;
    }

    @Test
    public void dataIsASuccessWhateverTheCode() {
        assertEquals(Arrays.asList("success:baby", "completed"), deliver(new RxResponse<>(0, "ok", "baby")));
        assertEquals(Arrays.asList("success:baby", "completed"), deliver(new RxResponse<>(3, "warn", "baby")));
    }

    @Test
    public void noDataWithAnErrorCodeIsAFailure() {
        for (Object empty : new Object[]{null, "", "[]", "{}", "(null)", new ArrayList<>()}) {
            assertEquals(Arrays.asList("failure:5:bad", "completed"), deliver(new RxResponse<>(5, "bad", empty)));
        }
    }

    @Test
    public void noDataWithCodeZeroIsAnEmptySuccess() {
        assertEquals(Arrays.asList("success:null", "completed"), deliver(new RxResponse<>(0, "ok", "[]")));
    }

    public static class RejectListener {
        int rejects;

        @Subscribe
        public void onReject(RejectEvent event) {
            rejects++;
        }
    }

    @Test
    public void code99PostsTheLoginExpiredEvent() {
        RejectListener listener = new RejectListener();
        EventBus.getDefault().register(listener);
        try {
            assertEquals(Arrays.asList("failure:99:expired", "completed"), deliver(new RxResponse<>(99, "expired", null)));
            deliver(new RxResponse<>(98, "other", null));
            assertEquals(1, listener.rejects);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void aRefusedConnectionReachesTheErrorHookAsANetworkError() {
        Recorder recorder = new Recorder();
        Observable.<RxResponse>error(new ConnectException("refused"))
                .subscribe(new RxSubscriber<>(recorder));
        assertEquals(Arrays.asList("start", "error", "completed"), recorder.calls);
        assertTrue(recorder.error instanceof NetworkException);
    }

    @Test
    public void theTransformerTurnsAnErrorAnswerIntoAnRxException() {
        Recorder recorder = new Recorder();
        Observable.just((RxResponse) new RxResponse<>(7, "old version", null))
                .compose(new RxTransformer<RxResponse>())
                .subscribe(new RxSubscriber<>(recorder));
        assertEquals(Arrays.asList("start", "error", "completed"), recorder.calls);
        assertEquals(7, ((RxException) recorder.error).getCode());
    }
}
