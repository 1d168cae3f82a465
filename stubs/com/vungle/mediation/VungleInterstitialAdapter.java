// Stand-in for the AdMob Vungle mediation adapter (not available here): public names, only the members this app calls.
package com.vungle.mediation;

public class VungleInterstitialAdapter {
}
