/*
 * Keeps one manager per "host:port" key in a static map; each builds a driver Cluster with daemon
 * threads when constructed and opens its Session only on the first executeQuery. Map changes
 * happen under the class lock, and close drops the entry so the next lookup for that pair builds a
 * new cluster.
 */
package in.bribebex.common.utils;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Session;
import com.datastax.driver.core.ThreadingOptions;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;

/**
 * One Cassandra cluster connection per host and port.
 */
public class CassandraManager {

	private static Map<String, CassandraManager> instances = new HashMap<>();

	/** the driver's threads do not keep a finished program running */
	private static final ThreadingOptions DAEMON_THREADS = new ThreadingOptions() {
		@Override
		public ThreadFactory createThreadFactory(String clusterName, String executorName) {
			return new ThreadFactoryBuilder().setNameFormat(clusterName + "-" + executorName + "-%d").setDaemon(true).build();
		}
	};

	private Cluster cluster;
	private Session session;

	private CassandraManager(String host, int port) {
		cluster = Cluster.builder().addContactPoint(host).withPort(port).withThreadingOptions(DAEMON_THREADS).build();
	}

	public static synchronized CassandraManager getCassandraInstance(String host, int port) {
		// Host "h" and port 9042 give key "h:9042"; later calls with that pair return the same
		// instance until it is closed.
		return instances.computeIfAbsent(host + ":" + port, k -> new CassandraManager(host, port));
	}

	public ResultSet executeQuery(String cql) {
		synchronized (this) {
			// Checked under the instance lock so concurrent first queries connect only once.
			if (session == null)
				session = cluster.connect();
		}
		Logger.info(cql);
		return session.execute(cql);
	}

	/** closes the cluster; the next getCassandraInstance for its host and port connects again */
	public void close() {
		cluster.close();
		synchronized (CassandraManager.class) {
			instances.values().remove(this);
		}
	}

	public static synchronized void closeAll() {
		// Walks a copy because close removes entries from the map; close's own class lock is
		// reentrant here, so it does not block.
		for (CassandraManager e : new ArrayList<>(instances.values()))
			e.close();
	}
}
