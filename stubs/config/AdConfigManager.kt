// Stand-in for the ad library's configuration: it holds no ad units, so no ad is ever requested.
package config

class AdConfigManager
