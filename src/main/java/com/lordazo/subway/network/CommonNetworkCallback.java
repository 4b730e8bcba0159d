package com.lordazo.subway.network;

/**
 * 네트워크 요청에 대한 처리 결과를 전달받기 위한 콜백
 */
public interface CommonNetworkCallback<T> {
    /**
     * taskId is the value given to the repository call, returned unchanged. One callback can
     * therefore tell its requests apart.
     */
    void onSuccess(T result, int taskId);
    void onFailed(int taskId);
    void onCancel(int taskId);
}
