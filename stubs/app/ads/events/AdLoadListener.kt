// Stand-in for the Unity Ads mediation adapter's load listener (see app/ads/InterstitialAdLoader.kt).
package app.ads.events

interface AdLoadListener
