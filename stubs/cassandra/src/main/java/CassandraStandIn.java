/*
 * Stand-in for the platform's Cassandra: a real single node of org.apache.cassandra:cassandra-all, on 127.0.0.1:9042
 * (cassandra.yaml beside it). Once it runs, it applies the CQL files of the folder named in its argument, in name
 * order (schema first, then rows), and prints READY.
 */
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.cassandra.cql3.QueryProcessor;
import org.apache.cassandra.db.ConsistencyLevel;
import org.apache.cassandra.service.CassandraDaemon;

public class CassandraStandIn {
	public static void main(String[] args) throws Exception {
		new CassandraDaemon(true).activate();
		File[] files = new File(args[0]).listFiles((dir, name) -> name.endsWith(".cql"));
		Arrays.sort(files);
		for (File f : files)
			for (String statement : new String(Files.readAllBytes(f.toPath())).split(";\\s*\n"))
				if (!statement.trim().isEmpty())
					QueryProcessor.process(statement, ConsistencyLevel.ONE);
		System.out.println("READY");
	}
}
