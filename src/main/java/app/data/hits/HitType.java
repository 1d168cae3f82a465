package app.data.hits;

/**
 * Kind of record sent to the statistics endpoint; DEFAULT is also the kind FirebaseHelper checks.
 */
public enum HitType { DEFAULT, COMMON_HITS, COMMON }
