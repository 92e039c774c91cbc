/*
 * Finds the address a datagram socket is seen under from outside by sending STUN binding requests
 * to one or more servers. getStunnedAddress starts one maintainStunServerConnection per server
 * under a nested lifetime. Each of those starts a daemon thread that resolves the server,
 * registers addStunPacketsHandler for replies from it, and resends one encoded binding request
 * every pingDelay until the lifetime ends or the thread is interrupted. The handler takes the
 * mapped address from each reply and completes that server's future, whose callback
 * getStunnedAddressLambda logs the result and completes a shared future that the first address
 * wins. Log texts come from decryptString, which decodes entries of a table built when the object
 * is initialised and caches them.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.time.withTimeout
import org.ice4j.StunException
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.MappedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.StunStack
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread

/**
 * Stateless apart from the two string tables and the shared stunStack, so every call may run
 * concurrently with others and with the ping threads it starts.
 */
internal object StunConnector {

    // Packed string table: two segments, each entry preceded by its length and masked per position
    private val encryptedStrings: Array<String?> = run {
        // Built once when the object is initialised; its 38 slots are the only indexes
        // decryptString can use.
        val table = arrayOfNulls<String>(38)
        var count = 0
        var data = ""
        var entryLength = 8
        var mask = 69
        var offset = -1
        var secondSegment = false
        // Each pass decodes one entry, then either reads the next entry's length from the
        // character that follows it or switches to the second segment, whose entry length and mask
        // differ.
        while (true) {
            offset++
            val chars = data.substring(offset, offset + entryLength).toCharArray()
            for (j in chars.indices) {
                // The per-position value repeats every seven characters and is combined with the
                // segment mask, so equal plain characters at different positions encode
                // differently.
                val positionMask = when (j % 7) {
                    0 -> 47
                    1 -> 29
                    2 -> 21
                    3 -> 96
                    4 -> 22
                    5 -> 51
                    else -> 10
                }
                chars[j] = (chars[j].code xor (mask xor positionMask)).toChar()
            }
            // Entries are stored in the order they are read, so count is also the slot number that
            // decryptString later computes.
            table[count++] = String(chars).intern()
            offset += entryLength
            if (offset < data.length) {
                entryLength = data[offset].code
                continue
            }
            // The loop ends only after the second segment has been read to its end.
            if (secondSegment) break
            secondSegment = true
            data = ""
            entryLength = 9
            mask = 116
            offset = -1
        }
        table
    }

    /**
     * Lazily filled cache, one slot per table entry; a null slot means that entry has not been
     * decoded yet.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(38)

    private val logger = Logger.getInstance(javaClass)

    /**
     * Returns the first mapped address any server reports, or null when all servers time out or
     * fail. An empty server list leaves the result future incomplete, so the call waits the full
     * timeout and returns null.
     */
    public suspend fun getStunnedAddress(
        lifetime: Lifetime,
        servers: List<StunTurnUrl>,
        socket: IDatagramSocketWrapper,
        timeout: Duration = Duration.ofSeconds(4),
    ): InetSocketAddress? {
        // Only the low 32 bits of the literal are kept; the same value is passed as key to every
        // decryptString call in this method.
        val stringKey = 24334676097899L.toInt()
        val timeArguments = ArgPacker.noArgs()
        // The resolved method is invoked statically with no arguments and its Long result is kept
        // as the start reading; getStunnedAddressLambda subtracts it from a second reading for the
        // log. An InvocationTargetException is unwrapped so the caller sees the method's own
        // exception.
        val timeMethod = ArgPacker.resolveMethod(8856083703778906019L, 24334676097899L)
        val getStunnedAddressStartTime = try {
            timeMethod.invoke(null, *timeArguments) as Long
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

        // Every ping thread and packet subscription is bound to this nested lifetime, so
        // terminating it in the finally block stops them all without ending the caller's lifetime.
        val defNotPrototype = lifetime.createNested()
        try {
            val lt = defNotPrototype.lifetime
            val firstReportedAddress = CompletableFuture<InetSocketAddress?>()

            // Query every STUN server; the first mapped address completes the result
            val stunServerMapping = servers.map {
                logger.debug { decryptString(-608615856, -608600130, stringKey) + it }
                val future = maintainStunServerConnection(lt, socket, it)
                // Runs on whichever thread completes the server's future; a later server's address
                // is still logged, but complete on an already completed future has no effect.
                future.whenComplete { stunnedAddress, throwable ->
                    getStunnedAddressLambda(
                        it,
                        getStunnedAddressStartTime,
                        firstReportedAddress,
                        stunnedAddress,
                        throwable
                    )
                }
            }
            // allOf completes only after every server future has completed, and completes
            // exceptionally if any one of them failed.
            val joinedStunServerMapping = CompletableFuture.allOf(*stunServerMapping.toTypedArray())
            // complete(null) takes effect only if no server has reported an address yet, so one
            // failed server cannot replace an address that already arrived.
            joinedStunServerMapping.whenComplete { _, throwable ->
                if (throwable != null) {
                    firstReportedAddress.complete(null)
                }
            }
            // The timed block waits on firstReportedAddress; if it runs out, the timeout is logged
            // and treated as no address.
            val stunnedAddress = try {
                withTimeout(timeout, StunConnectorGetStunnedAddressStunnedAddressClosure2x1(firstReportedAddress))
            } catch (e: TimeoutCancellationException) {
                logger.info(decryptString(-608615855, 608607028, stringKey) + Formats.formatDuration(timeout))
                null
            }
            // Reached both on timeout and when the futures resolved to null, so both cases log the
            // list of servers tried.
            if (stunnedAddress == null) {
                logger.info(decryptString(-608615842, 608618926, stringKey) + servers)
            }
            return stunnedAddress
        } finally {
            // Runs on success, timeout and exception alike; it stops the ping loops and
            // unsubscribes the packet handlers.
            defNotPrototype.terminate()
        }
    }

    /**
     * Completion callback for one server's future. A failure is logged as an error and ignored so
     * the other servers can still win; a success logs the address, the server and the difference
     * between two clock readings, then offers the address to the shared future.
     */
    private fun getStunnedAddressLambda(
        stunServer: StunTurnUrl,
        getStunnedAddressStartTime: Long,
        firstRespondedServerFuture: CompletableFuture<InetSocketAddress?>,
        stunnedAddress: InetSocketAddress?,
        throwable: Throwable?,
    ) {
        val stringKey = 69268794834399L.toInt()
        logger.trace { decryptString(-437730053, -437746428, stringKey) + stunnedAddress }
        if (throwable != null) {
            logger.error(decryptString(-437730056, 437742635, stringKey) + stunServer + "", throwable)
            return
        }

        // Second reading from the same kind of resolved method as in getStunnedAddress; only its
        // difference from the start reading is used.
        val timeArguments = ArgPacker.noArgs()
        val timeMethod = ArgPacker.resolveMethod(-264857047113168617L, 69268794834399L)
        val getStunnedAddressCompletionTime = try {
            timeMethod.invoke(null, *timeArguments) as Long
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

        logger.info(
            decryptString(-437730055, 437746230, stringKey) + stunnedAddress +
            decryptString(-437730050, 437731326, stringKey) + stunServer +
            decryptString(-437730049, 437741769, stringKey) + (getStunnedAddressCompletionTime - getStunnedAddressStartTime) +
            decryptString(-437730052, -437717896, stringKey)
        )
        // Only the first call to complete sets the value; addresses from slower servers are
        // dropped here.
        firstRespondedServerFuture.complete(stunnedAddress)
    }

    /**
     * Starts a daemon thread that periodically sends STUN binding requests to the server.
     *
     * @return Future, completed with the first mapped address reported by the server.
     */
    public fun maintainStunServerConnection(
        lifetime: Lifetime,
        socket: IDatagramSocketWrapper,
        stunTurnUrl: StunTurnUrl,
        pingDelay: Duration = Duration.ofSeconds(1)
    ): CompletableFuture<InetSocketAddress> {
        // Completed by the packet handler with the first decoded mapped address. If resolving the
        // host or building the request throws, the error is logged and this future is never
        // completed, which getStunnedAddress covers with its timeout.
        val mappedAddressFuture = CompletableFuture<InetSocketAddress>()
        val localHint = socket.localAddress
        val threadName = decryptString(292125318, -292105368, 83850938631103L.toInt()) + localHint
        // Daemon, so a loop that is still running cannot keep the JVM alive; the thread name
        // carries the socket's local address for logs.
        val t = thread(isDaemon = true, name = threadName) {
            val stringKey = 38560784933683L.toInt()
            try {
                logger.info(decryptString(568547845, 568525249, stringKey) + stunTurnUrl)
                // A blocking DNS lookup, done on this thread so the caller is not held up; an
                // unknown host ends in the Throwable branch below.
                val serverIp = InetAddress.getByName(stunTurnUrl.host)
                val remoteAddress = InetSocketAddress(serverIp, stunTurnUrl.portNotNull)

                // Lifetime may be terminated during getByName()
                if (lifetime.isNotAlive) {
                    logger.debug(threadName + decryptString(568547842, 568527592, stringKey))
                    return@thread
                }

                // Registered before the first request is sent so that an early reply is not lost;
                // the handler's subscription shares the same lifetime as this loop.
                addStunPacketsHandler(lifetime, socket, stunTurnUrl) {
                    mappedAddressFuture.complete(it)
                }
                // The request is built and encoded once and the same bytes are resent on every
                // pass, so each ping carries the same transaction.
                val bindingRequestBytes = TurnRequestCreator.create(decryptString(568547843, -568537225, stringKey)) {
                    val request = MessageFactory.createBindingRequest()
                    // Besides the plain binding request, a CHANGE-REQUEST attribute is added to
                    // it.
                    request.putAttribute(AttributeFactory.createChangeRequestAttribute())
                    request
                }.encode(stunStack)
                // Keeps pinging even after an address arrives, until the lifetime ends or the
                // thread is interrupted; Thread.interrupted also clears the interrupt flag.
                while (lifetime.isAlive && !Thread.interrupted()) {
                    logger.trace {
                        decryptString(568547840, -568549271, stringKey) + stunTurnUrl.protocol.name +
                        decryptString(568547841, -568547973, stringKey) + socket.localAddress +
                        decryptString(568547870, 568537407, stringKey) + remoteAddress
                    }
                    // A failed send is logged at debug level and the loop keeps going, so a
                    // temporary socket error does not stop the pings.
                    try {
                        socket.send(bindingRequestBytes, remoteAddress)
                    } catch (e: Throwable) {
                        logger.debug(
                            decryptString(568547871, -568537530, stringKey) + stunTurnUrl.protocol.name +
                            decryptString(568547868, -568541241, stringKey) + socket.localAddress +
                            decryptString(568547869, 568552891, stringKey) + remoteAddress +
                            decryptString(568547866, -568548828, stringKey) + e.message,
                            e
                        )
                    }
                    // Sleeping is where the thread usually notices an interrupt, which ends in the
                    // InterruptedException branch and is logged only at trace level.
                    Thread.sleep(pingDelay.toMillis())
                }
            } catch (e: InterruptedException) {
                logger.trace { threadName + decryptString(568547867, -568540714, stringKey) }
            } catch (e: Throwable) {
                logger.error(threadName + decryptString(568547864, -568526878, stringKey) + e.message, e)
            }
        }
        // When the lifetime ends, ThreadUtil is asked to join the thread; the loop condition sees
        // the dead lifetime on its next pass.
        lifetime.onTermination {
            ThreadUtil.gracefullyJoinThread(t)
        }
        return mappedAddressFuture
    }

    /**
     * Subscribes handler to packets arriving from the server's address for as long as lifetime
     * lives. The host is looked up again here, apart from the lookup in the ping thread.
     */
    private fun addStunPacketsHandler(
        lifetime: Lifetime,
        socketWrapper: IDatagramSocketWrapper,
        stunTurnUrl: StunTurnUrl,
        handler: (InetSocketAddress) -> Unit
    ) {
        // Captured by the packet callback and changed by it, so only the first decoded address is
        // logged at info level and later ones at trace.
        var loggedMappedAddress = false

        socketWrapper.adviseOnSpecificAddressPackets(
            lifetime,
            InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)
        ) { packetBytes ->
            val stringKey = 81984398436424L.toInt()

            // A packet that cannot be decoded as a STUN message is logged and dropped; the
            // subscription stays in place for later packets.
            val stunMessage: Message = try {
                Message.decode(packetBytes, 0, packetBytes.size)
            } catch (e: StunException) {
                logger.warn(decryptString(2062684501, 2062695410, stringKey), e)
                return@adviseOnSpecificAddressPackets
            }

            // Fall back to the TURN attribute parser when there is no plain MAPPED-ADDRESS
            val addressAttribute = stunMessage.getAttribute(Attribute.MAPPED_ADDRESS) as? MappedAddressAttribute
            // When the message has no MAPPED-ADDRESS attribute, TurnAttributeCollector supplies
            // the address from the message instead.
            val ti = addressAttribute?.address ?: TurnAttributeCollector.getMappedAddress(stunMessage)
            // Converts the address taken from the attribute into a plain InetSocketAddress of the
            // same address and port for the handler.
            val sa = InetSocketAddress(ti.address, ti.port)

            if (!loggedMappedAddress) {
                logger.info(
                    decryptString(2062684502, 2062706389, stringKey) + stunTurnUrl.protocol.name +
                    decryptString(2062684497, -2062705835, stringKey) + sa
                )
                loggedMappedAddress = true
            }
            else {
                logger.trace {
                    decryptString(2062684500, -2062703257, stringKey) + stunTurnUrl.protocol.name +
                    decryptString(2062684503, -2062694301, stringKey) + sa
                }
            }
            // Called for every decoded reply, not only the first; completing an already completed
            // future does nothing.
            handler(sa)
        }
    }

    /**
     * Returns the cached text for the slot picked by index and key, decoding it on first use. salt
     * only sets the starting keys for decoding, while index and key pick the slot.
     */
    private fun decryptString(index: Int, salt: Int, key: Int): String {
        // The slot is the low 16 bits of index, key and a fixed constant XORed together, and it
        // must land inside the 38-entry tables.
        val slot = (index xor key xor 0x393d) and 0xffff
        // The check and the store are not synchronised; two threads may both decode the same slot,
        // and both store the same interned text.
        if (decryptedStrings[slot] == null) {
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The first stored character's low byte picks a shift value from a fixed table of 256
            // cases; any byte not listed takes the last case.
            val shift = when (chars[0].code and 0xff) {
                0 -> 61
                1 -> 219
                2 -> 82
                3 -> 178
                4 -> 196
                5 -> 250
                6 -> 236
                7 -> 115
                8 -> 214
                9 -> 110
                10 -> 31
                11 -> 135
                12 -> 188
                13 -> 18
                14 -> 45
                15 -> 64
                16 -> 146
                17 -> 57
                18 -> 149
                19 -> 47
                20 -> 42
                21 -> 152
                22 -> 143
                23 -> 208
                24 -> 63
                25 -> 139
                26 -> 161
                27 -> 29
                28 -> 171
                29 -> 198
                30 -> 184
                31 -> 242
                32 -> 1
                33 -> 70
                34 -> 230
                35 -> 170
                36 -> 38
                37 -> 111
                38 -> 126
                39 -> 233
                40 -> 35
                41 -> 187
                42 -> 37
                43 -> 120
                44 -> 248
                45 -> 40
                46 -> 74
                47 -> 202
                48 -> 59
                49 -> 25
                50 -> 190
                51 -> 90
                52 -> 185
                53 -> 222
                54 -> 240
                55 -> 49
                56 -> 237
                57 -> 67
                58 -> 241
                59 -> 51
                60 -> 30
                61 -> 72
                62 -> 108
                63 -> 128
                64 -> 141
                65 -> 106
                66 -> 244
                67 -> 199
                68 -> 177
                69 -> 221
                70 -> 127
                71 -> 200
                72 -> 203
                73 -> 165
                74 -> 9
                75 -> 205
                76 -> 46
                77 -> 209
                78 -> 88
                79 -> 226
                80 -> 245
                81 -> 96
                82 -> 5
                83 -> 156
                84 -> 83
                85 -> 100
                86 -> 255
                87 -> 247
                88 -> 148
                89 -> 4
                90 -> 206
                91 -> 10
                92 -> 81
                93 -> 220
                94 -> 11
                95 -> 103
                96 -> 213
                97 -> 66
                98 -> 77
                99 -> 167
                100 -> 217
                101 -> 107
                102 -> 189
                103 -> 3
                104 -> 89
                105 -> 194
                106 -> 176
                107 -> 169
                108 -> 163
                109 -> 172
                110 -> 26
                111 -> 134
                112 -> 168
                113 -> 112
                114 -> 102
                115 -> 239
                116 -> 86
                117 -> 183
                118 -> 79
                119 -> 179
                120 -> 229
                121 -> 76
                122 -> 154
                123 -> 132
                124 -> 181
                125 -> 138
                126 -> 158
                127 -> 23
                128 -> 130
                129 -> 92
                130 -> 195
                131 -> 147
                132 -> 192
                133 -> 122
                134 -> 43
                135 -> 69
                136 -> 173
                137 -> 60
                138 -> 124
                139 -> 62
                140 -> 15
                141 -> 44
                142 -> 116
                143 -> 232
                144 -> 142
                145 -> 58
                146 -> 254
                147 -> 41
                148 -> 6
                149 -> 180
                150 -> 125
                151 -> 191
                152 -> 98
                153 -> 56
                154 -> 201
                155 -> 243
                156 -> 105
                157 -> 251
                158 -> 8
                159 -> 48
                160 -> 137
                161 -> 17
                162 -> 186
                163 -> 160
                164 -> 54
                165 -> 109
                166 -> 166
                167 -> 16
                168 -> 204
                169 -> 210
                170 -> 225
                171 -> 94
                172 -> 123
                173 -> 218
                174 -> 22
                175 -> 246
                176 -> 227
                177 -> 140
                178 -> 197
                179 -> 216
                180 -> 238
                181 -> 78
                182 -> 136
                183 -> 231
                184 -> 14
                185 -> 91
                186 -> 13
                187 -> 65
                188 -> 75
                189 -> 118
                190 -> 113
                191 -> 159
                192 -> 97
                193 -> 114
                194 -> 50
                195 -> 151
                196 -> 27
                197 -> 155
                198 -> 223
                199 -> 7
                200 -> 174
                201 -> 2
                202 -> 249
                203 -> 93
                204 -> 175
                205 -> 21
                206 -> 32
                207 -> 215
                208 -> 224
                209 -> 0
                210 -> 53
                211 -> 157
                212 -> 71
                213 -> 252
                214 -> 39
                215 -> 145
                216 -> 95
                217 -> 36
                218 -> 150
                219 -> 212
                220 -> 131
                221 -> 34
                222 -> 19
                223 -> 99
                224 -> 20
                225 -> 162
                226 -> 182
                227 -> 24
                228 -> 28
                229 -> 68
                230 -> 84
                231 -> 55
                232 -> 80
                233 -> 164
                234 -> 73
                235 -> 85
                236 -> 121
                237 -> 12
                238 -> 253
                239 -> 101
                240 -> 117
                241 -> 207
                242 -> 144
                243 -> 33
                244 -> 52
                245 -> 129
                246 -> 153
                247 -> 234
                248 -> 133
                249 -> 211
                250 -> 104
                251 -> 228
                252 -> 235
                253 -> 193
                254 -> 119
                else -> 87
            }
            // The two key bytes come from salt XOR key: its low byte for even positions and its
            // second byte for odd ones.
            val mixed = salt xor key
            // Subtracting the shift can go below zero, so 256 is added to stay in 0..255; for
            // example a low byte of 10 with a shift of 61 gives -51, then 205.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate running keys, so each half is decoded as its own
            // chain.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    // After each character the key is rotated right by three within eight bits and
                    // XORed with the decoded character, so each later character depends on every
                    // earlier one at the same parity.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            // Interning makes repeated calls return the same String instance as any equal literal.
            decryptedStrings[slot] = String(chars).intern()
        }
        return decryptedStrings[slot]!!
    }

    /**
     * One encoder instance shared by every ping thread for turning request messages into bytes.
     */
    private val stunStack: StunStack = StunStack()
}
