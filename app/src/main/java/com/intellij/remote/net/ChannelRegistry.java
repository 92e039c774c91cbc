/*
 * Gets, lists and opens ChannelController instances. Getting and opening may throw
 * RemoteCallException, and the list is never null.
 */
package com.intellij.remote.net;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ChannelRegistry {

		  ChannelController getChannel (long key) throws RemoteCallException;




	@NotNull
	List listChannels(long key);



			   ChannelController openChannel (short keyPart1,char keyPart2,int keyPart3) throws RemoteCallException;
}
