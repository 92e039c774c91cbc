/*
 * Redeclares equals and hashCode, which Channel relies on for its own equality, and gives host,
 * binding state and socket address.
 */
package com.intellij.remote.net;

import java.net.InetSocketAddress;

public interface Endpoint {
								@Override boolean equals    (Object  other);
										@Override int hashCode (        );
		String getHost    (short keyPart1,char keyPart2,int keyPart3);
																 boolean isBound (                                   long key);
										   InetSocketAddress getAddress (                                                      long key);
}
