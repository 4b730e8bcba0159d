package com.lordazo.subway.network.vo;

/**
 * Reply type of getTourBookmark2, which nothing calls. The favourite places it would carry are
 * read elsewhere through getTourBookmark (body parsed as BookMarkHotPlaceDTO) and
 * getFavoritesPlace (FavoritesListPlaceInfo); no member of this class is read.
 */
public class BookMarkInfo {
}
