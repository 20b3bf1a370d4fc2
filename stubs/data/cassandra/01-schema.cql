CREATE KEYSPACE IF NOT EXISTS userdata WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE KEYSPACE IF NOT EXISTS music_user WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE KEYSPACE IF NOT EXISTS ks_adtech WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE TABLE IF NOT EXISTS userdata.subscription (service text, uid text, pack_group text, active boolean, auto_renewal_off boolean,
  deactivation_channel text, next_charging_date timestamp, partner_product_id int, payment_meta_data map<text, text>,
  payment_method text, product_id int, renewal_under_process boolean, subscription_date timestamp,
  subscription_end_date timestamp, subscription_in_progress boolean, unsubscription_date timestamp,
  valid_till_date timestamp, PRIMARY KEY ((service, uid), pack_group));
CREATE TABLE IF NOT EXISTS userdata.offer_msisdn_mapping (service text, msisdn text, offer_id int, PRIMARY KEY ((service, msisdn)));
CREATE TABLE IF NOT EXISTS userdata.offer_device_mapping (service text, device_id text, offer_id int, PRIMARY KEY ((service, device_id)));
CREATE TABLE IF NOT EXISTS music_user.userplaylist (uid text, pid text, meta text, updated_on timestamp, count int, PRIMARY KEY ((uid), pid));
CREATE TABLE IF NOT EXISTS music_user.user_playlist_songs (pid text, song_id text, uid text, meta text, updated_on timestamp, PRIMARY KEY ((pid), song_id));
CREATE TABLE IF NOT EXISTS music_user.user_songs (uid text, type text, song_id text, meta text, updated_on timestamp, PRIMARY KEY ((uid), type, song_id));
CREATE TABLE IF NOT EXISTS ks_adtech.user_targeting (uid text, adid text, targeted boolean, PRIMARY KEY ((uid), adid));
CREATE TABLE IF NOT EXISTS ks_adtech.devices (deviceid text PRIMARY KEY, deviceappver text, devicebuildnos text, deviceimei text,
  deviceisactive boolean, devicekey text, devicekeylastupdatetime decimal, deviceregistrationdate text, deviceresolution text,
  devicetype text, international_roaming boolean, lastactivitydate text, msisdn text, operator text, os text, osversion text,
  otherapps set<text>, uid text);
