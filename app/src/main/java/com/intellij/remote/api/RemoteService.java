/*
 * Queries on a remote service, mostly taking one long key. isEnabled, isReady and getLabel take
 * the key split into short, char and int parts instead.
 */
package com.intellij.remote.api;

import com.intellij.openapi.util.NlsContexts;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public interface RemoteService {
										String getHostName (long key);
boolean isConnected(long key);
   @Nullable
													Date getTimestamp (long key);
String getAddress(long key);
				   boolean isClosed(long key);
boolean isEnabled(short keyPart1,char keyPart2,int keyPart3);

  boolean isReady(short keyPart1,char keyPart2,int keyPart3);

  boolean isRegistered(long key);

  boolean isActive(long key);

  boolean isPaused(long key);

  int getPriority(long key);
									Date getExpiry (long key);
@NlsContexts.Label
												  @Nullable
		String getLabel (short keyPart1,char keyPart2,int keyPart3);
}
