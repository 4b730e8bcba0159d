package com.lordazo.subway.network.vo;

/**
 * Reply of callRecommendNewList (/api/recomm/listNew), which takes the same parameters as
 * callRecommendList and nothing calls yet; it is read with the same keys as RecommInfo.
 */
public class RecommNewInfo extends RecommInfo {
}
