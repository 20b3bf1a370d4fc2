package in.bribebex.common.helper;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;

import java.util.List;
import java.util.Map;

/**
 * Queries and updates of one MongoDB server.
 */
public class MongoManager {

	private MongoClient client;

	public MongoManager(String host, int port) {
		client = new MongoClient(host, port);
	}

	private DBCollection getCollection(String db, String collection) {
		return client.getDB(db).getCollection(collection);
	}

	public DBObject findOne(String db, String collection, Map<String, Object> query) {
		// findOne gives null when nothing matches, and an empty query map matches any document.
		return getCollection(db, collection).findOne(new BasicDBObject(query));
	}

	public List<DBObject> find(String db, String collection, Map<String, Object> query) {
		return getCollection(db, collection).find(new BasicDBObject(query)).toArray();
	}

	/** $set of the fields in the first document the query finds */
	public void setFieldInDocument(String db, String collection, Map<String, Object> query, Map<String, Object> fields) {
		// Neither upsert nor multi is set, so nothing is inserted when the query finds no
		// document.
		getCollection(db, collection).update(new BasicDBObject(query), new BasicDBObject("$set", new BasicDBObject(fields)));
	}

	/** $pull of the array elements that match from the first document the query finds; true when one was found */
	public boolean pullFromArray(String db, String collection, Map<String, Object> query, String field, Map<String, Object> match) {
		return getCollection(db, collection).update(new BasicDBObject(query),
				new BasicDBObject("$pull", new BasicDBObject(field, new BasicDBObject(match)))).getN() > 0;
	}

	/** true when a document went */
	public boolean removeDocument(String db, String collection, Map<String, Object> query) {
		// Every document the query matches is removed, not only the first; an empty query map
		// empties the collection.
		return getCollection(db, collection).remove(new BasicDBObject(query)).getN() > 0;
	}
}
