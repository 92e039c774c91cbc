/*
 * Callback that gets a SessionProcessor and Endpoint and may throw anything.
 */
package com.intellij.remote.net;

import com.intellij.remote.transport.SessionProcessor;

public interface MessageHandler {

	void handleMessage(short keyPart1,SessionProcessor processor,Endpoint endpoint,char keyPart2,int keyPart3)throws Exception;
}
