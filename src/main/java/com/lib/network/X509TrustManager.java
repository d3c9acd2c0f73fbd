/*
 * Wraps the platform's default X.509 trust manager and passes every client and server certificate
 * check to it, so checks behave as the system's own. initHttpsUrlConnection gives one HTTPS
 * connection a TLS socket factory built on this wrapper.
 */
package com.lib.network;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * 证书管理器：检查交给系统缺省的证书管理器，并可装到 https 连接上
 */
public class X509TrustManager implements javax.net.ssl.X509TrustManager
{
	private javax.net.ssl.X509TrustManager standard;

	public X509TrustManager() throws Exception
	{
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null key store makes the factory use the system's default trusted certificates.
		factory.init((KeyStore) null);
		// If several returned trust managers are X.509 ones, the last one is kept.
		for (TrustManager tm : factory.getTrustManagers())
			if (tm instanceof javax.net.ssl.X509TrustManager)
				standard = (javax.net.ssl.X509TrustManager) tm;
	}

	/** 将本管理器装到连接上 **/
	public void initHttpsUrlConnection(HttpsURLConnection connection) throws Exception
	{
		SSLContext context = SSLContext.getInstance("TLS");
		// The new context applies only to this connection, since the factory is set on this
		// instance alone.
		context.init(null, new TrustManager[] { this }, new SecureRandom());
		connection.setSSLSocketFactory(context.getSocketFactory());
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		standard.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		standard.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return standard.getAcceptedIssuers();
	}
}
