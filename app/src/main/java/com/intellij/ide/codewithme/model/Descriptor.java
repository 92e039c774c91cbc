package com.intellij.ide.codewithme.model;

/** Where and how a plug-in licence is reached: location, scheme, path and the server it routes to. */
public final class Descriptor {
  private final String location;
  private final long handle;
  private final String scheme;
  private final String path;
  private final int digest;
  private final String salt;
  private final String routingId;
  private final String serverId;

  public Descriptor(String location, long handle, String scheme, String path, short keyHigh, int digest, String salt,
                    String routingId, char keyMiddle, String serverId, int keyLow) {
    this.location = location;
    this.handle = handle;
    this.scheme = scheme;
    this.path = path;
    this.digest = digest;
    this.salt = salt;
    this.routingId = routingId;
    this.serverId = serverId;
  }

  public String getLocation() { return location; }

  public long getHandle() { return handle; }

  public String getScheme() { return scheme; }

  public String getPath() { return path; }

  public int getDigest() { return digest; }

  public String getSalt() { return salt; }

  public String getRoutingId() { return routingId; }

  public String getServerId() { return serverId; }
}
