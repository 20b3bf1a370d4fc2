/*
 * Stand-in for the platform's MongoDB: de.bwaldvogel mongo-java-server with its memory backend, on 127.0.0.1:27017.
 * At start it inserts the documents of the folder named in its argument: <db>.<collection>.json, a JSON array each.
 * Then it prints READY.
 */
import com.mongodb.BasicDBList;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.util.JSON;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.File;
import java.nio.file.Files;

public class MongoStandIn {
	public static void main(String[] args) throws Exception {
		new MongoServer(new MemoryBackend()).bind("127.0.0.1", 27017);
		MongoClient client = new MongoClient("127.0.0.1", 27017);
		for (File f : new File(args[0]).listFiles((dir, name) -> name.endsWith(".json"))) {
			String[] dbAndCollection = f.getName().replaceFirst("\\.json$", "").split("\\.", 2);
			for (Object document : (BasicDBList) JSON.parse(new String(Files.readAllBytes(f.toPath()))))
				client.getDB(dbAndCollection[0]).getCollection(dbAndCollection[1]).insert((DBObject) document);
		}
		client.close();
		System.out.println("READY");
	}
}
