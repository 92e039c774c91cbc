/*
 * Controls a channel by binding, connecting, awaiting and closing it and by exposing its endpoint.
 */
package com.intellij.remote.net;

public interface ChannelController {
void bind(Channel channel,long key);
							Endpoint getEndpoint (long key);

				 void await(short keyPart1,char keyPart2,int keyPart3)throws InterruptedException;

										   Channel connect (long key) throws AuthException, TimeoutException;

				  void close(long key);
}
