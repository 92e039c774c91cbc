/*
 * Listener that takes a MessageHandler, reports whether it is open, delivers Channel objects,
 * resets, and attaches a SessionProcessor.
 */
package com.intellij.remote.net;

import com.intellij.remote.transport.SessionProcessor;

public interface ChannelListener {
   void register(long key,MessageHandler handler)throws RemoteCallException, ConnectionException;

boolean isOpen(long key);

	void deliver(short keyPart1,char keyPart2,Channel channel,int keyPart3)throws Exception;

		void reset(short keyPart1,char keyPart2,int keyPart3);

			void attach(long key,SessionProcessor processor)throws IoException;
}
