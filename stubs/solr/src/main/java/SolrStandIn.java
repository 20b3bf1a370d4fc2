/*
 * Stand-in for the platform's Solr: a real Solr (JettySolrRunner of org.apache.solr:solr-test-framework) on
 * 127.0.0.1:8983/solr, with the cores cms, cms-artist, cms-album and keyword of the solr home named in the first
 * argument. At start it posts the documents of <second argument>/<core>.json to each core, then prints READY.
 */
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.apache.solr.embedded.JettyConfig;
import org.apache.solr.embedded.JettySolrRunner;

public class SolrStandIn {
	public static void main(String[] args) throws Exception {
		JettySolrRunner solr = new JettySolrRunner(args[0], JettyConfig.builder().setPort(8983).setContext("/solr").build());
		solr.start();
		HttpClient client = HttpClient.newHttpClient();
		for (File documents : new File(args[1]).listFiles((dir, name) -> name.endsWith(".json"))) {
			String core = documents.getName().replaceFirst("\\.json$", "");
			HttpResponse<String> answer = client.send(HttpRequest.newBuilder(URI.create(solr.getBaseUrl() + "/" + core + "/update?commit=true"))
					.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofFile(documents.toPath())).build(),
					HttpResponse.BodyHandlers.ofString());
			if (answer.statusCode() != 200)
				throw new IllegalStateException(core + ": " + answer.body());
		}
		System.out.println("READY");
	}
}
