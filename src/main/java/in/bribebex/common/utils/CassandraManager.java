package in.bribebex.common.utils;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Session;

import java.util.HashMap;
import java.util.Map;

/**
 * One Cassandra cluster connection per host and port.
 */
public class CassandraManager {

	private static Map<String, CassandraManager> instances = new HashMap<>();

	private Cluster cluster;
	private Session session;

	private CassandraManager(String host, int port) {
		cluster = Cluster.builder().addContactPoint(host).withPort(port).build();
	}

	public static synchronized CassandraManager getCassandraInstance(String host, int port) {
		return instances.computeIfAbsent(host + ":" + port, k -> new CassandraManager(host, port));
	}

	public ResultSet executeQuery(String cql) {
		if (session == null)
			session = cluster.connect();
		Logger.info(cql);
		return session.execute(cql);
	}

	public void close() {
		cluster.close();
	}

	public static synchronized void closeAll() {
		for (CassandraManager e : instances.values())
			e.close();
		instances.clear();
	}
}
