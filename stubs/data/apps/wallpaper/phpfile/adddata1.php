{
  "wallpaper_domain": "http://localhost:8080/",
  "wallpaper_link": "wallpaper/catalogue.json",
  "admob_inter_id": "admob-inter-1",
  "admob_native_id": "admob-native-1",
  "admob_banner_id": "admob-banner-1",
  "admob_reward_id": "admob-reward-1",
  "admob_reward_third_activity": 0,
  "admob_ad_count": 2,
  "admob_native_second_activity": 1,
  "admob_native_pos_second_activity": 3,
  "mopub_app_id": "mopub-app-1",
  "mopub_inter_id": "mopub-inter-1",
  "mopub_banner_id": "mopub-banner-1",
  "mopub_inter_home": 0,
  "mopub_inter_second_activity": 1,
  "mopub_inter_third_activity": 0,
  "admob_banner_home": 1,
  "mopub_banner_home": 0,
  "admob_banner_second_activity": 0,
  "mopub_banner_second_activity": 1,
  "admob_banner_third_activity": 1,
  "mopub_banner_third_activity": 0,
  "privacy_link": "http://localhost:8080/privacy.html",
  "otherapps": [
    {"site_name": "Quotes", "image": "http://localhost:8080/images/app_quotes.png", "site_id": "http://localhost:8080/apps/quotes"},
    {"site_name": "Ringtones", "image": "http://localhost:8080/images/app_ringtones.png", "site_id": "http://localhost:8080/apps/ringtones"}
  ]
}
