// Stand-in for the cache policy enum whose ordinals SwitchMapHolder maps.
package unnamed;

public enum FetchCachePolicy {
    CACHE_ONLY,
    FETCH_CURRENT,
    CACHED_OR_FETCHED,
    NOT_STALE_CACHED_OR_CURRENT
}
