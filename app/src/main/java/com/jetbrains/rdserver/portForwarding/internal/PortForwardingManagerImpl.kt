/*
 * Manages an in-memory, observable list of forwarded ports for a remote-development server and
 * offers ways to add, remove and query them. createDirectPort adds a port at once, while
 * createReversePort first asks the connected controller session to confirm; both run on the event
 * dispatch thread, require the enabled flag and validate against the current list before adding.
 * removePort marks a port invalid before taking it out of the list. Log and error texts are built
 * by decodeString from a string table held in the companion object, which caches each entry after
 * its first use.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.util.getApplication
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.getProtocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

/**
 * Subclasses supply the rest of PortForwardingManager; this base keeps the shared port list and
 * the enabled flag, and every mutation of the list goes through the methods below.
 */
abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {
    /**
     * Starts as false, so every create call fails its enabled check until something sets this
     * property to true.
     */
    val portForwardingEnabled: Property<Boolean> = Property(false)

    /**
     * Holds only ForwardedPortImpl instances, which lets removePort cast a contained port to that
     * type; being a ViewableList, each add or remove is also reported to its subscribers.
     */
    private val mutableForwardedPortsList = ViewableList<ForwardedPortImpl>()
    /**
     * Exposes the same list as read-only, for filters and validators in this package.
     */
    internal val forwardedPorts: IViewableList<ForwardedPortImpl>
        get() = mutableForwardedPortsList

    /**
     * Turns a result-based creation into the older exception-based contract: a success returns the
     * port, an already-forwarded error throws PortAlreadyForwardedException carrying the clashing
     * port, and any other error throws IllegalStateException with the error message.
     */
    @Deprecated("Please use tryCreatePort() method instead.")
    protected fun createPort(
        portNumber: Int,
        labels: Set<String>,
        configuration: PortConfiguration,
        presentation: PortPresentation
    ): ForwardedPort {
        val result = createDirectPort(portNumber, configuration, presentation, labels)
        if (result is PortForwardingResult.Success) {
            return result.port
        }
        // Every non-success result is treated as an Error; a different result type would make this
        // cast throw ClassCastException.
        result as PortForwardingResult.Error
        if (result !is PortForwardingResult.PortAlreadyForwarded) {
            error(result.message)
        }
        // Per-client reversed ports clash with frontend-forwarded ports, all others with backend
        // ones; single() throws if the filter finds no match or more than one.
        val ports = if (configuration.isPerClientReversedForwardedPort) {
            ForwardedPortsFilter.filterFrontendForwardedPorts(forwardedPorts, portNumber)
        } else {
            ForwardedPortsFilter.filterBackendForwardedPorts(forwardedPorts, portNumber)
        }
        throw PortAlreadyForwardedException(result.message, ports.single())
    }

    /**
     * Adds a port without asking anyone; it returns the validator's error result unchanged, or
     * Success after the port is in the list.
     */
    protected fun createDirectPort(
        portNumber: Int,
        configuration: PortConfiguration,
        presentation: PortPresentation,
        labels: Set<String> = emptySet()
    ) : PortForwardingResult {
        // Long.toInt keeps only the low 32 bits; the result is the per-method key passed to every
        // decodeString call in this method.
        val stringKey = 103504597820475L.toInt()
        // Both checks throw rather than return a result: the first off the event dispatch thread,
        // the second with IllegalArgumentException when forwarding is disabled.
        ThreadingAssertions.assertEventDispatchThread()
        assertPortForwardingEnabled()

        val port = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)
        // Validation runs against a snapshot copy of the list; a non-null result is an error and
        // ends the call before anything is logged or added.
        ForwardedPortValidator.validatePort(forwardedPorts.toList(), port)?.let { return it }
        logger.info(decodeString(-181007670 + 58969, -181007670 + 40574, stringKey) + portNumber
                + decodeString(-181007670 + 58978, -181007670 + 41178, stringKey) + port.configuration::class.java.simpleName
                + decodeString(-181007670 + 58979, -181007670 + 41773, stringKey) + configuration.getMoniker()
                + decodeString(-181007670 + 58980, 181007670 - 50867, stringKey) + labels)
        
        // Adding here notifies list subscribers, so logging the new port happens before they react
        // and the success line after.
        mutableForwardedPortsList.add(port)
        logger.info(decodeString(-181007670 + 58981, -181007670 + 40048, stringKey) + portNumber)
        return PortForwardingResult.Success(port)
    }

    /**
     * Like createDirectPort, but between validation and adding it suspends to ask the controller
     * session; a refusal returns DeclinedByUsers and leaves the list unchanged.
     */
    protected suspend fun createReversePort(
        portNumber: Int,
        configuration: PortConfiguration,
        presentation: PortPresentation,
        labels: Set<String> = emptySet()
    ) : PortForwardingResult {
        val stringKey = 98896897890237L.toInt()
        ThreadingAssertions.assertEventDispatchThread()
        assertPortForwardingEnabled()

        val port = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)
        ForwardedPortValidator.validatePort(forwardedPorts.toList(), port)?.let { return it }

        // Validation has already passed at this point, so a declined request never reaches the
        // list, and one approved is added without being validated again.
        if (!isForwardingConfirmed(portNumber)) {
            return PortForwardingResult.DeclinedByUsers(portNumber)
        }

        mutableForwardedPortsList.add(port)
        logger.info(decodeString(-980927880 - 14281, 980927880 + 1139, stringKey) + portNumber)
        return PortForwardingResult.Success(port)
    }

    override val isPortForwardingEnabled: Boolean
        get() = portForwardingEnabled.value

    @RequiresEdt
    override fun removePort(port: ForwardedPort): Boolean {
        val stringKey = 124201402820840L.toInt()
        logger.info(decodeString(461497470 - 42648, -461497470 + 47246, stringKey) + port.targetPortNumber)
        // Membership is checked first, so the cast below only ever sees a port taken from this
        // list.
        return if (mutableForwardedPortsList.contains(port)) {
            (port as ForwardedPortImpl).isValid = false
            mutableForwardedPortsList.remove(port)
        } else {
            logger.debug {
                decodeString(461497470 - 42649, 461497470 - 55921, stringKey) + port.targetPortNumber +
                        decodeString(461497470 - 42650, -461497470 + 36005, stringKey)
            }
            false
        }
    }

    @RequiresEdt
    override fun getPorts(label: String): List<ForwardedPort> {
        // Returns a new filtered list, so later changes to the manager's list do not show up in
        // it.
        return mutableForwardedPortsList.filter { label in it.labels }
    }

    @RequiresEdt
    override fun getPorts(): List<ForwardedPort> {
        // toList copies the list, giving callers a snapshot rather than the live list.
        return mutableForwardedPortsList.toList()
    }

    @Deprecated("Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager].")
    @RequiresEdt
    override fun getPorts(hostPortNumber: Int): List<ForwardedPort> {
        // Only DIRECT-direction ports whose target number equals the argument are returned.
        return ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(forwardedPorts, PortDirectionType.DIRECT, hostPortNumber)
    }

    private fun assertPortForwardingEnabled() {
        val stringKey = 132787325776981L.toInt()
        // require throws IllegalArgumentException, which callers see before any port object is
        // created.
        require(isPortForwardingEnabled) { decodeString(178124130 - 5123, 178124130 - 13478, stringKey) }
    }

    /**
     * Gives the short text used in the creation log: the exposed URL for URL exposures, the type
     * for TCP forwarding, and an IllegalStateException for any other configuration.
     */
    private fun PortConfiguration.getMoniker(): String = when(this) {
        is PortConfiguration.UrlExposure -> exposedUrl
        is PortConfiguration.TcpForwarding -> type.toString()
        else -> error(decodeString(170653140 - 11639, -170653140 + 3721, 5183854878036L.toInt()) + javaClass)
    }

    /**
     * Checks that the target port is within the valid range and then applies a rule by
     * configuration kind; failures throw IllegalStateException or PortAlreadyForwardedException.
     */
    private fun checkPort(port: ForwardedPort, isPerClient: Boolean) {
        val stringKey = 43157733041815L.toInt()
        check(port.targetPortNumber in PortForwardingConfiguration.validPortsRange) {
            decodeString(-1901694630 + 49733, -1901694630 + 37195, stringKey) + port.targetPortNumber +
                    decodeString(-1901694630 + 49718, 1901694630 - 61094, stringKey)
        }

        val configuration = port.configuration
        // The first matching branch wins, so a global configuration checked with isPerClient true
        // skips the first branch and must match a later one or reach the error branch.
        when {
            configuration.isGlobalForwardedPort && !isPerClient -> {
                assertPortNotForwarded(port.targetPortNumber)
            }

            configuration is PerClientTcpForwardingConfigurationImpl && isPerClient -> {
                assertPortNumber(configuration.attributes.preferredPortNumber)
                assertPortNotForwarded(port.targetPortNumber) // targetPort is used
            }

            configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient -> {
                assertPortNumber(configuration.attributes.preferredPortNumber)
                assertPortNotForwarded(port.targetPortNumber) // targetPort is used
            }

            // Exposed ports skip the duplicate check, so any number of them may share a target
            // port.
            configuration.isExposedPort -> { /* all ports are available */
            }

            else -> error(decodeString(-1901694630 + 49719, -1901563560 - 63071, stringKey) + configuration.javaClass.name)
        }
    }

    /**
     * Like the range check in checkPort, but for the preferred port number of per-client
     * configurations.
     */
    private fun assertPortNumber(portNumber: Int) {
        val stringKey = 83616565841405L.toInt()
        check(portNumber in PortForwardingConfiguration.validPortsRange) {
            decodeString(-2142470220 - 59068, 2142470220 + 63987, stringKey) + portNumber
        }
    }

    private fun assertPortNumberInRange(portNumber: Int) {
        val stringKey = 117293414396198L.toInt()
        val portRange = PortForwardingConfiguration.validPortsRange
        check(portNumber in portRange) {
            decodeString(2142470220 - 7210, 2142470220 - 11095, stringKey) + PortForwardingConfiguration.validPortsRange +
                    decodeString(2142470220 - 7207, -2142470220 + 95, stringKey) + portNumber
        }
    }

    /**
     * Looks only at backend-forwarded ports with this number; when there are several, the
     * exception carries the first one found.
     */
    private fun assertPortNotForwarded(portNumber: Int) {
        val stringKey = 4543016564071L.toInt()
        val forwardedPortsMap = ForwardedPortsFilter.filterBackendForwardedPorts(forwardedPorts, portNumber)
        if (forwardedPortsMap.isNotEmpty()) {
            throw PortAlreadyForwardedException(
                decodeString(1058783460 + 57217, -1058783460 - 50375, stringKey) + portNumber +
                        decodeString(1058783460 + 57218, 1058783460 + 52023, stringKey),
                forwardedPortsMap.first()
            )
        }
    }

    /**
     * Throws IllegalStateException when no controller session exists, so a reverse port is never
     * created without one; otherwise it suspends on the protocol call until the controller answers
     * and logs the answer.
     */
    private suspend fun isForwardingConfirmed(portNumber: Int): Boolean {
        val stringKey = 18640243230316L.toInt()
        val controllerSession = getControllerSessionOrNull(getApplication())
            ?: error(decodeString(-85195500 + 20056, -85195500 + 23996, stringKey) + portNumber)
        val portForwardingModel = controllerSession.getProtocol().portForwardingModel
        val isApproved = portForwardingModel.askReverseForwardingConfirmation.startSuspending(portNumber)
        logger.info(decodeString(-85195500 + 20031, -85195500 + 6097, stringKey) + portNumber +
                decodeString(-85195500 + 20030, -85195500 + 25389, stringKey) + isApproved)
        return isApproved
    }

    companion object {
        /**
         * Seven masks used in turn (index j % 7) when the init block transforms each chunk
         * character.
         */
        private val CHUNK_MASKS = intArrayOf(48, 74, 20, 24, 120, 24, 60)

        /**
         * 256 entries, so any low byte of a character can index it; decodeString subtracts the
         * chosen entry from both key bytes.
         */
        private val KEY_OFFSETS = intArrayOf(
            6, 117, 243, 115, 101, 212, 220, 242, 134, 213,
            228, 207, 130, 69, 125, 199, 140, 145, 52, 177,
            254, 182, 23, 238, 109, 94, 85, 19, 33, 187,
            240, 75, 174, 176, 100, 247, 26, 210, 67, 17,
            121, 1, 233, 24, 10, 60, 21, 28, 237, 9,
            146, 178, 44, 128, 139, 119, 114, 82, 251, 168,
            192, 102, 51, 169, 255, 191, 64, 39, 30, 45,
            95, 46, 197, 65, 157, 193, 171, 149, 222, 98,
            81, 190, 219, 175, 164, 181, 151, 160, 88, 126,
            153, 118, 150, 97, 214, 231, 89, 155, 74, 235,
            224, 53, 244, 71, 5, 72, 229, 113, 4, 54,
            250, 11, 141, 84, 22, 123, 156, 208, 59, 167,
            154, 183, 127, 106, 232, 50, 143, 249, 79, 148,
            202, 158, 142, 110, 104, 31, 34, 91, 147, 218,
            35, 86, 76, 27, 165, 78, 135, 204, 29, 77,
            14, 66, 163, 253, 70, 83, 92, 246, 230, 15,
            136, 248, 8, 25, 144, 170, 37, 3, 209, 200,
            111, 12, 2, 42, 239, 221, 188, 107, 62, 227,
            137, 217, 180, 234, 206, 236, 56, 93, 161, 122,
            80, 61, 196, 252, 63, 112, 99, 116, 49, 87,
            13, 47, 189, 124, 205, 162, 120, 38, 159, 186,
            179, 173, 108, 211, 166, 185, 36, 18, 225, 245,
            241, 133, 32, 16, 216, 184, 226, 215, 132, 96,
            194, 223, 73, 58, 131, 198, 57, 48, 172, 90,
            40, 138, 0, 43, 7, 68, 20, 129, 201, 152,
            203, 105, 55, 103, 195, 41
        )

        /**
         * Both arrays have 36 slots; the second starts empty and fills in as decodeString caches
         * its results.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        // Unpacks the two chunked data blocks into the string table.
        init {
            // The loop reads a chunk, XORs each character with key xor a mask, interns it and then
            // reads the next chunk's length from the character right after the chunk; when one
            // data block is used up it switches once to the second block with key 116 and a first
            // length of '/', then stops.
            val strings = arrayOfNulls<String>(36)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 6
            var index = -1
            var key = 95
            var secondPart = false
            while (true) {
                index++
                val chars = data.substring(index, index + chunkLength).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                index += chunkLength
                if (index < dataLength) {
                    chunkLength = data[index].code
                    continue
                }
                if (secondPart) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = '/'.code
                index = -1
                key = 116
                secondPart = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(36)
        }

        private val logger = Logger.getInstance(PortForwardingManagerImpl::class.java)

        private var keys: Array<String>? = null

        @Deprecated("Opaque predicate of the obfuscated filters: null in normal operation.")
        @JvmStatic
        fun getKeys(): Array<String>? = keys

        // Decodes an entry of the string table once and caches the result.
        private fun decodeString(selector: Int, seed: Int, methodKey: Int): String {
            // Only the low 16 bits of the XOR pick the slot, so the selector and key must combine
            // to an index below 36.
            val slot = (selector xor methodKey xor 0xffffd51f.toInt()) and 0xffff
            // A cached result returns at once, so each slot is transformed at most once.
            decodedStrings[slot]?.let { return it }
            val chars = encodedStrings[slot]!!.toCharArray()
            val offset = KEY_OFFSETS[chars[0].code and 0xff]
            val mixed = seed xor methodKey
            // Both keys wrap into 0..255: for example a low byte of 10 with an offset of 20 gives
            // -10, and adding 256 makes it 246.
            var evenKey = (mixed and 0xff) - offset
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate key streams; after each character its key is
            // rotated right by three bits within a byte and XORed with the new character, so a key
            // of 1 becomes 32 before that XOR.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            // Interning and storing the result makes later calls for the same slot return the same
            // String instance.
            val decoded = String(chars).intern()
            decodedStrings[slot] = decoded
            return decoded
        }
    }
}
