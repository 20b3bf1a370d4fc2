/*
 * Reads S3 objects as text through one shared client, built on first use against
 * Constants.S3_ENDPOINT with path-style addressing.
 */
package in.bribebex.common.utils;

import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;

/**
 * S3 access, endpoint from config.properties.
 */
public class AWSUtils {

	private static AmazonS3 s3;

	/**
	 * synchronized, so concurrent first calls build only one client; later calls return the cached
	 * one.
	 */
	private static synchronized AmazonS3 getClient() {
		if (s3 == null)
			s3 = AmazonS3ClientBuilder.standard()
					.withEndpointConfiguration(new EndpointConfiguration(Constants.S3_ENDPOINT, "us-east-1"))
					.withPathStyleAccessEnabled(true)
					.withCredentials(new AWSStaticCredentialsProvider(new BasicAWSCredentials("qa", "qa")))
					.build();
		return s3;
	}

	/** the object as text */
	public static String getS3File(String bucket, String key) {
		// Goes through getClient on every call, so the first read also builds the client.
		return getClient().getObjectAsString(bucket, key);
	}
}
