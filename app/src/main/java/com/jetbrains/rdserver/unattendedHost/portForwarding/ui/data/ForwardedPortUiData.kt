/*
 * Builds and drives one row of a port-forwarding table for a single ForwardedPort, keeping
 * reactive properties for its name, description, ports, status, icon and tooltip. Subclasses
 * supply the port prefixes, the target and counterpart port controls and onReset; asLineInTable
 * turns the requested columns into controls, and createLocalPortWithUrl wires the local-port cell
 * so that status changes, port replacement and read-only mode each redraw it. reset copies values
 * from the current ForwardedPort into the properties and writes later name and description edits
 * back, under a nested lifetime that the next reset ends. Socket state arrives through
 * updateStateDependentData, and the port text-box validators check range and duplicates and feed
 * hasError.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState.NotAssigned
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.unattendedHost.controllerSession
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatus
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatusProperty
import org.jetbrains.annotations.Nls
import javax.swing.Icon

/**
 * Base for one table row; subclasses fill in the abstract members, and every subscription made
 * here is bound to the row's lifetime or to a lifetime nested in it.
 */
@Suppress("LeakingThis", "TooManyFunctions")
internal abstract class ForwardedPortUiData(val lifetime: Lifetime,
                                            forwardedPort: ForwardedPort? = null) {
    /**
     * The port this row shows; it may be null, and the row then keeps whatever its properties
     * already hold.
     */
    val forwardedPortProperty = Property(forwardedPort)

    init {
        // The first notification carries no previous value, so construction never calls reset;
        // later, reset runs only if the port being replaced was non-null. For example A to B
        // resets from B, null to A does not reset, and A to null calls reset, which returns at
        // once.
        forwardedPortProperty.adviseWithPrev(lifetime) { prev: Maybe<ForwardedPort?>, _: ForwardedPort? ->
            if (prev.asNullable != null) reset()
        }
    }

    /**
     * Holds both the status, written by updateStateDependentData, and the status icon, written by
     * updatePortStatus.
     */
    val statusProperty = PortForwardingStatusProperty()

    abstract val name: String
    abstract val targetPortPrefix: String
    abstract val targetPortValueProperty: IProperty<String>
    /**
     * Bound to the remote port text box and read when a URL link is built for the local-port cell.
     */
    internal val remotePortValueProperty = Property("")

    abstract val counterpartPortPrefix: String
    abstract val counterpartPortValueProperty: IProperty<String>
    @Nls
    internal val localPortValueProperty = Property("")
    abstract val isReadOnly: Boolean
    val nameProperty: IProperty<String> = Property("")
    val isReadOnlyProperty: IProperty<Boolean> = Property(false)
    val descriptionProperty: IProperty<String> = Property("")
    /**
     * Flows into the status icon's tooltip in asLineInTable, and updatePortStatus and
     * updateRowAsReadonly overwrite it.
     */
    val tooltipProperty = Property<String?>("")
    abstract fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl
    abstract fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

    abstract val portToForwardOrNull: Int?

    abstract fun onReset(forwardedPort: ForwardedPort)

    /**
     * Nested lifetime of the latest reset; ending it drops the name and description write-backs
     * that were made for the previous port.
     */
    private var resetLifetime: LifetimeDefinition? = null

    /**
     * Returns without doing anything when no port is set. The old lifetime is ended before the new
     * write-backs are added, so edits reach only the current port; onReset runs last, after the
     * shared properties hold the new values.
     */
    fun reset() {
        val forwardedPort = forwardedPortProperty.value ?: return
        resetLifetime?.terminate()
        val portLifetime = lifetime.createNested().also { resetLifetime = it }
        updateTargetPortValueProperty(forwardedPort)
        updateNameProperty(forwardedPort, portLifetime)
        updateDescriptionProperty(forwardedPort, portLifetime)
        onReset(forwardedPort)
    }

    /**
     * Starts false and is overwritten by each validation result of the remote port box and of any
     * local port box, so whichever box reported last decides the flag.
     */
    private val myHasError: IOptProperty<Boolean> = OptProperty(false)
    val hasError: IOptPropertyView<Boolean>
        get() = myHasError

    /**
     * Creates every cell control once, bound to the given lifetime, then returns them in the
     * iteration order of columns; null columns give an empty list.
     */
    fun asLineInTable(lifetime: Lifetime,
                      columns: Set<PortForwardingBackendControlCenterColumns>?): List<BeControl> {
        val statusIcon: BeIcon = icon(lifetime, statusProperty.icon).apply {
            tooltipProperty.flowInto(lifetime, tooltip)
        }
        val name: BeTextBox = textBox(nameProperty, lifetime)
        // The target prefix is lowercased and then its first char titlecased, e.g. "REMOTE"
        // becomes "Remote"; the counterpart prefix is only lowercased.
        val targetPortPrefix: BeControl = richText(targetPortPrefix.lowercase()
            .replaceFirstChar { char -> char.titlecaseChar() }
            .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)).withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
        val counterpartPortPrefix: BeControl = richText(counterpartPortPrefix.lowercase()
            .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)).withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
        val righArrowRichText: BeRichText = richText("".toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))
        // Built before the grid because createLocalPortWithUrl and both subclass controls take
        // this same box.
        val remotePortTextBox: BeTextBox = lifetime.createRemotePortTextBox(remotePortValueProperty)
        val localPortWithUrl: BeGrid = lifetime.createLocalPortWithUrl(remotePortTextBox, name)
        val targetPortValueControl: BeControl = getTargetPortControl(localPortWithUrl, remotePortTextBox)
        val counterpartPortValueControl: BeControl = getCounterpartPortControl(localPortWithUrl, remotePortTextBox)

        // The when has no else branch, so every enum column needs a branch here.
        fun getBeControl(column: PortForwardingBackendControlCenterColumns): BeControl {
            return when (column) {
                PortForwardingBackendControlCenterColumns.STATUS -> statusIcon
                PortForwardingBackendControlCenterColumns.TARGET_PORT_PREFIX_TEXT -> targetPortPrefix
                PortForwardingBackendControlCenterColumns.TARGET_PORT_VALUE -> targetPortValueControl
                PortForwardingBackendControlCenterColumns.ARROW_TEXT -> righArrowRichText
                PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_PREFIX_TEXT -> counterpartPortPrefix
                PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_VALUE -> counterpartPortValueControl
                PortForwardingBackendControlCenterColumns.NAME -> name
            }
        }
        return columns?.map { getBeControl(it) } ?: emptyList()
    }

    /**
     * Maps a server socket state to a row status; only Assigned carries a port number.
     */
    fun updateStateDependentData(newState: ServerSocketPortState) {
        val newStatus = when (newState) {
            is ServerSocketPortState.Assigned -> {
                // Written before the status is set, so anything that reacts to the new status
                // already sees the assigned number.
                counterpartPortValueProperty.set(newState.port.toString())
                PortForwardingStatus.Success
            }
            is ServerSocketPortState.FailedToAssign -> PortForwardingStatus.Error(newState.reason)
            is NotAssigned -> PortForwardingStatus.Pending
        }
        // Triggers the status subscription in createLocalPortWithUrl, which calls reset and then
        // redraws the local-port cell.
        statusProperty.status.set(newStatus)
    }

    private fun updateTargetPortValueProperty(forwardedPort: ForwardedPort) {
        targetPortValueProperty.set(forwardedPort.targetPortNumber.toString())
    }

    private fun updateNameProperty(forwardedPort: ForwardedPort, portLifetime: Lifetime) {
        // A missing presentation name shows as an empty text.
        val forwardedPortName = forwardedPort.presentation.name ?: ""
        nameProperty.set(forwardedPortName)
        // Each edit to the name is written straight back to the port's presentation until the next
        // reset ends portLifetime.
        nameProperty.advise(portLifetime) { name -> forwardedPort.presentation.name = name }
    }

    private fun updateDescriptionProperty(forwardedPort: ForwardedPort, portLifetime: Lifetime) {
        val forwardedPortDescription = forwardedPort.presentation.description ?: ""
        descriptionProperty.set(forwardedPortDescription)
        descriptionProperty.advise(portLifetime) { description -> forwardedPort.presentation.description = description }
    }

    /**
     * Mirrors one port text into another, passing on only valid port numbers: "8080" is copied if
     * it lies in validPortsRange, while "abc" or a number outside the range clears the target to
     * an empty string.
     */
    protected fun advisePortValueUpdate(
        lifetime: Lifetime,
        sourcePortProperty: IProperty<String>,
        portToUpdateProperty: IProperty<String>
    ) {
        sourcePortProperty.advise(lifetime) { port ->
            val portValidOrNull =
                port.toIntOrNull()?.let { if (isPortNumberValid(it)) port else null }
            portToUpdateProperty.set(portValidOrNull ?: "")
        }
    }

    abstract val preferedServerSocketPortNumberOrNull: Int?

    /**
     * @return null if [portString] is not a valid port number otherwise port number
     */
    protected fun getValidPortNumberOrNull(portString: String): Int? {
        // try parse the port number from user input
        val portNumber = portString.toIntOrNull()
        // Values are logged at debug level only; the result depends on the checks below.
        logger.debug { strings.decode(-1910911274, -1910915384, 99224245403054L) + portNumber }
        // toIntOrNull does not trim, so empty text, " 80" or "80a" all end here with null.
        if (portNumber == null) {
            logger.debug { strings.decode(-1910911279, -1910908592, 99224245403054L) + portString }
            return null
        }

        // check portNumber valid range
        val isPortNumberValid = isPortNumberValid(portNumber)
        logger.debug {
            strings.decode(-1910911280, -1910917355, 99224245403054L) + portString +
                strings.decode(-1910911277, 1910913563, 99224245403054L) + isPortNumberValid
        }
        // A number outside PortForwardingConfiguration.validPortsRange also yields null.
        if (!isPortNumberValid) {
            return null
        }
        logger.debug { strings.decode(-1910911278, 1910930915, 99224245403054L) + portNumber }
        return portNumber
    }

    /**
     * Picks the link for the local-port cell: per-client reversed ports get a link that asks the
     * client to open the URL, every other port gets a direct link. In both cases the visible text
     * is the local port value.
     */
    private fun Lifetime.createLocalUrlLink(forwardedPort: ForwardedPort,
                                            localPortValue: String,
                                            remotePortValue: String): BeLink {
        return if (forwardedPort.configuration.isPerClientReversedForwardedPort) {
            createReversePortLocalUrlLink(localPortValue)
        } else {
            createDirectPortLocalUrlLink(localPortValue, remotePortValue)
        }
    }

    /**
     * The link target is built from the remote port value while its text shows the local port
     * value.
     */
    private fun Lifetime.createDirectPortLocalUrlLink(localPortValue: String, remotePortValue: String): BeLink {
        val launchUrl = strings.decode(-944974870, 944994370, 113869117939849L) + remotePortValue
        return link(localPortValue, this, launchUrl)
    }

    /**
     * The click handler fires openUrlInBrowser on the controller session's port forwarding model;
     * the URL uses the local port value captured when the link was built, so a changed local port
     * needs a new link.
     */
    private fun Lifetime.createReversePortLocalUrlLink(localPortValue: String): BeLink {
        return link(localPortValue, this) {
            // The port was forwarded in reverse, so the client is asked to open the URL
            val protocol = application.controllerSession.protocol
            val portForwardingModel = protocol.portForwardingModel
            val url = strings.decode(1438937226, -1438915620, 118320615113698L) + localPortValue
            portForwardingModel.openUrlInBrowser.fire(url)
        }
    }

    /**
     * Each validation result of the remote port box updates myHasError.
     */
    private fun Lifetime.createRemotePortTextBox(portProperty: IProperty<String>): BeTextBox {
        return textBox(portProperty, this).withValidationRule(
            this,
            getRemotePortTextBoxValidator()
        ).apply {
            validationResult.advise(this@createRemotePortTextBox) { validationResult ->
                myHasError.set(validationResult.state != ValidationStates.validationPassed)
            }
        }
    }

    /**
     * Returns a grid whose single element is swapped as the row's state changes. The status
     * subscription calls reset before redrawing, so every status change first re-reads the port's
     * values; the port subscription then redraws for the current port, and the read-only
     * subscription comes last so read-only mode can override either.
     */
    protected fun Lifetime.createLocalPortWithUrl(
        remotePortValueTextBox: BeTextBox,
        nameTextBox: BeTextBox
    ): BeGrid {
        val portUrlGrid = horizontalGrid {}
        statusProperty.status.advise(this) { status: PortForwardingStatus ->
            reset()
            updatePortStatus(status, remotePortValueTextBox, portUrlGrid)
        }

        forwardedPortProperty.advise(this) { port ->
            if (port != null && port.configuration.isExposedPort) { // Exposed port handling
                updateRowAsExposed(
                    portConfiguration = port.configuration as PortConfiguration.UrlExposure,
                    remotePortValueTextBox = remotePortValueTextBox,
                    localPortUrlGrid = portUrlGrid
                )
            } else {
                // A null or non-exposed port redraws from the status already held.
                updatePortStatus(statusProperty.status.value, remotePortValueTextBox, portUrlGrid)
            }
        }
        // Runs each time isReadOnlyProperty becomes true.
        isReadOnlyProperty.whenTrue(this) {
            updateRowAsReadonly(remotePortValueTextBox, portUrlGrid, nameTextBox)
        }
        return portUrlGrid
    }

    /**
     * @return [ValidationCheckResult] with [ValidationStates.validationError] if [portString] is not a valid port number
     * otherwise [ValidationCheckResult] with [ValidationStates.validationPassed]
     */
    protected fun validatePortString(portString: String): ValidationCheckResult {
        // try parse the port number from user input
        val portNumber = portString.toIntOrNull() ?: return ValidationCheckResult(
            SplitBackendBundle.message(strings.decode(1370394172, -1370420243, 59977847881051L)),
            states = ValidationStates.validationError
        )

        // check portNumber valid range
        if (!isPortNumberValid(portNumber)) {
            // The error message gets the rejected number and the text of the valid range.
            return ValidationCheckResult(
                PlatformSplitBundle.message(
                    strings.decode(1370394173, 1370392507, 59977847881051L),
                    portNumber,
                    PortForwardingConfiguration.validPortsRange.toString()
                ),
                states = ValidationStates.validationError
            )
        }
        // Passing needs both a parse and a value inside validPortsRange.
        return ValidationCheckResult(states = ValidationStates.validationPassed)
    }

    /**
     * A blank local port passes, so the field may stay empty; any other text must pass
     * validatePortString and must not be a frontend port that is already forwarded. For example ""
     * passes, "abc" fails the parse, and an in-range port already forwarded on the frontend gets
     * the duplicate error.
     */
    open fun getLocalPortTextBoxValidator(): (String) -> ValidationCheckResult {
        return validator@{ portString ->

            if (portString.isBlank()) {
                ValidationCheckResult(states = ValidationStates.validationPassed)
            } else {
                val validatePortString = validatePortString(portString)
                if (validatePortString.states == ValidationStates.validationPassed) {
                    // validatePortString has already parsed this text, so this fallback is not
                    // reached by input that passed.
                    val portNumberOrNull = portString.toIntOrNull()
                        ?: return@validator ValidationCheckResult(
                            SplitBackendBundle.message(strings.decode(-768584406, -768601558, 117893325907576L)),
                            states = ValidationStates.validationError
                        )
                    // check if the frontend port is already forwarded
                    if (isFrontendPortAlreadyForwarded(portNumberOrNull)) {
                        return@validator ValidationCheckResult(
                            SplitBackendBundle.message(strings.decode(-768584407, 768590276, 117893325907576L)),
                            states = ValidationStates.validationError
                        )
                    }
                    ValidationCheckResult(states = ValidationStates.validationPassed)
                } else {
                    validatePortString
                }
            }
        }
    }

    /**
     * Unlike the local validator, blank text fails here because validatePortString cannot parse
     * it. toInt is only called after the check passed, so the text is known to parse.
     */
    open fun getRemotePortTextBoxValidator(): (String) -> ValidationCheckResult {
        return { portString ->
            val validatePortString = validatePortString(portString)
            if (validatePortString.states == ValidationStates.validationPassed &&
                isBackendPortAlreadyForwarded(portString.toInt())
            ) {
                ValidationCheckResult(
                    SplitBackendBundle.message(strings.decode(-209892601, 209897359, 128789099247703L)),
                    states = ValidationStates.validationError
                )
            } else {
                validatePortString
            }
        }
    }

    /**
     * A port counts as forwarded on the backend when the filter finds any matching port among the
     * current controller session's forwarded ports.
     */
    private fun isBackendPortAlreadyForwarded(port: Int): Boolean {
        return ForwardedPortsFilter.filterBackendForwardedPorts(
            PerClientPortForwardingManager.getInstance(application.controllerSession).getPorts(),
            port
        ).isNotEmpty()
    }

    /**
     * Same lookup as the backend check, but through the frontend filter.
     */
    private fun isFrontendPortAlreadyForwarded(port: Int): Boolean {
        return ForwardedPortsFilter.filterFrontendForwardedPorts(
            PerClientPortForwardingManager.getInstance(application.controllerSession).getPorts(),
            port
        ).isNotEmpty()
    }

    /**
     * Updates the port forwarding status (e.g., success, pending, error) by modifying the necessary UI components.
     * This includes replacing the local port cell and adjusting the tooltip and status icon.
     *
     * @param status The current status of port forwarding.
     * @param remotePortValueTextBox The text box displaying the remote port value.
     * @param localPortWithUrlGrid The grid containing the local port and associated URL link.
     */
    private fun updatePortStatus(
        status: PortForwardingStatus,
        remotePortValueTextBox: BeTextBox,
        localPortWithUrlGrid: BeGrid
    ) {
        // Initialize placeholders for the BeControl status icon and tooltip message.
        var beStatusIcon: Icon = errorIcon
        // Error icon and error tooltip are the defaults; a Success with no port keeps them.
        var beTooltipMessage: String = getErrorTooltipMessage()

        // Retrieve current values of the ForwardedPort, local, and remote port properties.
        val forwardedPort = forwardedPortProperty.value
        // Both port texts are read once, before any branch changes the cell.
        val localPort = localPortValueProperty.value
        val remotePort = remotePortValueProperty.value

        when (status) {
            is PortForwardingStatus.Success -> {
                // Disable the remote port text box for success status.
                remotePortValueTextBox.enabled.set(false)
                // With a null port the Success branch leaves the cell as it was and shows the
                // error icon and tooltip.
                forwardedPort?.let { port ->
                    localPortWithUrlGrid.setElement(lifetime.createLocalUrlLink(port, localPort, remotePort))
                    // Presentation icon and tooltip override the built-in forwarded icon and
                    // message.
                    beStatusIcon = port.presentation.icon ?: forwardedIcon
                    beTooltipMessage = port.presentation.tooltip ?: getForwardedStateTooltipMessage()
                }
                tooltipProperty.set(beTooltipMessage)
                statusProperty.icon.set(beStatusIcon)
            }
            is PortForwardingStatus.Pending -> {
                // Set pending status default icon and tooltip message.
                beStatusIcon = status.defaultIcon
                // The pending tooltip is built from the current port, which may be null.
                beTooltipMessage = status.getMessage(forwardedPort)

                // Replace the local port text box with a BeTextBox for validation.
                val localPortValidator = getLocalPortTextBoxValidator()
                // A new local port text box is made on each Pending status, bound to the row
                // lifetime, and its validation results also drive myHasError.
                val localPortBeTextBox =
                    textBox(localPortValueProperty, lifetime)
                        .withValidationRule(lifetime, localPortValidator)
                        .apply {
                            validationResult.advise(lifetime) { validationResult ->
                                myHasError.set(validationResult.state != ValidationStates.validationPassed)
                            }
                        }

                // Update the local port display with the text box.
                localPortWithUrlGrid.setElement(localPortBeTextBox)
                tooltipProperty.set(beTooltipMessage)
                statusProperty.icon.set(beStatusIcon)
            }
            is PortForwardingStatus.Error -> {
                // The cell shows the same text as the tooltip.
                beStatusIcon = errorIcon
                beTooltipMessage = getErrorTooltipMessage()
                // Display an error message instead of a port link or text box.
                localPortWithUrlGrid.setElement(
                    label(getErrorTooltipMessage())
                )
                tooltipProperty.set(beTooltipMessage)
                statusProperty.icon.set(beStatusIcon)
            }
        }
    }

    /**
     * Shows the port link, sets the read-only tooltip and disables the remote box, the local cell
     * and the name box; with(lifetime) supplies the receiver that createLocalUrlLink needs.
     */
    private fun updateRowAsReadonly(
        remotePortValueTextBox: BeTextBox,
        localPortWithUrlGrid: BeGrid,
        nameTextBox: BeTextBox) = with(lifetime) {
        tooltipProperty.set(getReadOnlyTooltipText())
        // With no port, the cell keeps its current element.
        forwardedPortProperty.value?.let { port ->
            localPortWithUrlGrid.setElement(createLocalUrlLink(port, localPortValueProperty.value, remotePortValueProperty.value))
        }
        remotePortValueTextBox.enabled.set(false)
        localPortWithUrlGrid.enabled.set(false)
        nameTextBox.enabled.set(false)
    }

    /**
     * Stores the exposed URL as the local port text and shows it as a link to that same URL, with
     * the remote box and the local cell disabled.
     */
    private fun updateRowAsExposed(
        portConfiguration: PortConfiguration.UrlExposure,
        remotePortValueTextBox: BeTextBox,
        localPortUrlGrid: BeGrid
    ) {
        localPortValueProperty.set(portConfiguration.exposedUrl)
        localPortUrlGrid.setElement(link(
            localPortValueProperty.value,
            lifetime,
            portConfiguration.exposedUrl,
        ))
        remotePortValueTextBox.enabled.set(false)
        localPortUrlGrid.enabled.set(false)
    }

    /**
     * String constants kept in encoded form; each one is decoded on first use and cached.
     */
    private class EncodedStrings(size: Int, private val keyTable: IntArray, private val indexMask: Int) {
        /**
         * Raw strings in unpack order, indexed by decode.
         */
        private val encoded = arrayOfNulls<String>(size)
        /**
         * Cache of results, so each slot is computed at most once.
         */
        private val decoded = arrayOfNulls<String>(size)
        /**
         * Next free slot; it carries on across unpack calls, so the chunks of a later call follow
         * those of earlier ones.
         */
        private var count = 0

        /**
         * Splits [packed] into chunks, the first one [firstLength] chars long and every further one prefixed
         * by its length char, and stores each chunk XORed with [key] and the cycling [chunkKeys].
         */
        fun unpack(packed: String, firstLength: Int, key: Int, chunkKeys: IntArray) {
            // The first chunk has a known length; every later chunk is read after the char that
            // gives its length.
            var length = firstLength
            // Starts at -1 so that the increment at the top of the loop yields 0 for the first
            // chunk and skips the length char for the later ones.
            var position = -1
            while (true) {
                position++
                val chars = packed.substring(position, position + length).toCharArray()
                for (index in chars.indices) {
                    // Each char is XORed with key and the chunk key at its index modulo the key
                    // count, so the chunk keys repeat along the chunk.
                    chars[index] = (chars[index].code xor (key xor chunkKeys[index % chunkKeys.size])).toChar()
                }
                encoded[count++] = String(chars).intern()
                position += length
                // Stops once the position reaches the end of the packed text; otherwise the char
                // there gives the next chunk's length.
                if (position >= packed.length) return
                length = packed[position].code
            }
        }

        /**
         * The slot index is id XOR the low 32 bits of salt XOR indexMask, cut to 16 bits; that
         * slot must have been filled by unpack before the first decode of it.
         */
        fun decode(id: Int, seed: Int, salt: Long): String {
            val methodKey = salt.toInt()
            val index = (id xor methodKey xor indexMask) and 0xffff
            decoded[index]?.let { return it }
            val chars = encoded[index]!!.toCharArray()
            // The key table is looked up by the low byte of the first stored char.
            val offset = keyTable[chars[0].code and 0xff]
            val mixedKey = seed xor methodKey
            // Both start keys are bytes of seed XOR methodKey minus the table offset, wrapped into
            // 0..255; e.g. a byte of 16 with offset 20 gives -4, stored as 252.
            var evenKey = ((mixedKey and 0xff) - offset).let { if (it < 0) it + 256 else it }
            var oddKey = (((mixedKey and 0xffff) ushr 8) - offset).let { if (it < 0) it + 256 else it }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // Even and odd positions keep separate rolling keys; each key is rotated right
                    // by 3 bits within a byte and XORed with the char just produced, e.g. a key of
                    // 1 rotates to 32.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // The result is interned and cached, so later calls for the same slot return it at
            // once.
            return String(chars).intern().also { decoded[index] = it }
        }
    }

    companion object {
        /**
         * Table for the instance methods: 40 slots, a 256-entry lookup indexed by a char's low
         * byte, and the index mask.
         */
        private val strings = EncodedStrings(
            40,
            intArrayOf(
                251, 234, 163, 193, 220, 64, 196, 107, 8, 22, 197, 62, 95, 176, 225, 139,
                102, 159, 53, 18, 94, 228, 106, 150, 152, 90, 156, 166, 87, 55, 168, 33,
                98, 149, 7, 96, 194, 0, 79, 224, 42, 143, 208, 50, 133, 34, 249, 175,
                75, 46, 207, 237, 126, 174, 24, 221, 13, 181, 169, 59, 61, 157, 243, 145,
                134, 77, 241, 56, 186, 216, 229, 222, 74, 170, 162, 120, 109, 19, 177, 240,
                192, 12, 127, 153, 119, 83, 54, 198, 25, 183, 10, 99, 238, 246, 155, 255,
                218, 65, 92, 135, 105, 30, 137, 60, 140, 138, 210, 111, 253, 41, 215, 244,
                113, 112, 230, 45, 142, 84, 49, 182, 76, 213, 4, 132, 29, 117, 11, 104,
                48, 217, 115, 172, 223, 206, 201, 27, 15, 146, 86, 144, 211, 38, 69, 44,
                28, 122, 164, 203, 173, 195, 103, 158, 202, 252, 101, 6, 20, 81, 124, 68,
                130, 91, 116, 17, 67, 239, 70, 254, 179, 151, 247, 47, 235, 36, 236, 141,
                88, 233, 232, 248, 245, 93, 80, 184, 63, 97, 128, 165, 82, 199, 129, 136,
                219, 171, 37, 72, 110, 161, 89, 32, 121, 131, 123, 125, 3, 35, 178, 147,
                191, 21, 108, 231, 118, 5, 2, 85, 160, 250, 154, 23, 57, 52, 73, 78,
                66, 9, 226, 100, 14, 114, 71, 214, 190, 180, 209, 204, 31, 187, 51, 40,
                148, 227, 39, 167, 188, 200, 189, 1, 16, 242, 58, 26, 185, 43, 205, 212
            ),
            0xb373
        ).apply {
            unpack("", 8, 23, intArrayOf(41, 67, 62, 13, 48, 88, 53))
            unpack("", 12, 86, intArrayOf(41, 67, 62, 13, 48, 88, 53))
        }

        /**
         * Separate table with 3 slots, used only by the tooltip helpers below.
         */
        private val companionStrings = EncodedStrings(
            3,
            intArrayOf(
                80, 2, 71, 96, 35, 201, 54, 72, 192, 139, 112, 1, 250, 84, 224, 211,
                234, 4, 85, 109, 172, 248, 9, 175, 120, 98, 16, 55, 138, 203, 177, 144,
                216, 13, 42, 194, 159, 97, 191, 101, 145, 127, 161, 133, 0, 106, 167, 26,
                184, 207, 236, 45, 75, 78, 136, 181, 160, 19, 56, 40, 116, 7, 60, 176,
                243, 32, 113, 174, 197, 170, 50, 158, 147, 30, 193, 187, 18, 152, 157, 137,
                52, 81, 244, 242, 77, 38, 62, 219, 118, 226, 140, 168, 199, 58, 122, 237,
                205, 53, 51, 163, 68, 228, 155, 230, 212, 92, 229, 148, 108, 255, 31, 114,
                189, 88, 59, 57, 241, 182, 89, 117, 171, 246, 29, 103, 94, 213, 27, 227,
                66, 61, 156, 33, 190, 99, 221, 232, 233, 6, 49, 76, 183, 119, 204, 220,
                39, 154, 23, 83, 134, 73, 12, 93, 102, 36, 251, 74, 195, 14, 245, 22,
                15, 11, 44, 225, 206, 46, 143, 41, 28, 95, 162, 104, 34, 254, 20, 146,
                86, 186, 238, 70, 178, 173, 105, 239, 111, 130, 21, 249, 69, 87, 90, 125,
                47, 121, 129, 25, 215, 253, 100, 24, 196, 169, 185, 198, 123, 8, 63, 91,
                132, 67, 180, 5, 79, 235, 124, 240, 164, 3, 218, 149, 37, 222, 209, 208,
                231, 166, 128, 214, 107, 188, 247, 10, 252, 141, 135, 82, 150, 200, 131, 110,
                115, 223, 153, 142, 179, 202, 151, 17, 217, 126, 48, 65, 64, 210, 165, 43
            ),
            0x1f81
        ).apply {
            unpack("", 59, 25, intArrayOf(61, 81, 24, 122, 61, 26, 19))
        }

        /**
         * Used by getValidPortNumberOrNull, and only at debug level.
         */
        private val logger = Logger.getInstance(Companion::class.java)

        /**
         * Fallback icons; a port's presentation icon wins over the forwarded icon on success.
         */
        private val errorIcon: Icon = AllIcons.General.BalloonError
        private val forwardedIcon: Icon = AllIcons.General.InspectionsOK

        /**
         * The three tooltip texts are looked up in SplitBackendBundle on every call.
         */
        private fun getErrorTooltipMessage(): String =
            SplitBackendBundle.message(companionStrings.decode(-1034091194, 1034088873, 67090650045127L))
        private fun getForwardedStateTooltipMessage(): String =
            SplitBackendBundle.message(companionStrings.decode(-1073105158, 1073106647, 127031174605178L))

        private fun getReadOnlyTooltipText(): String =
            SplitBackendBundle.message(companionStrings.decode(-517046861, -517063103, 37369993388592L))

        /**
         * Checks if the port number is within the valid range.
         *
         * @param port The port number to check.
         * @return `true` if the port number is within the valid range, `false` otherwise.
         */
        private fun isPortNumberValid(port: Int): Boolean =
            port in PortForwardingConfiguration.validPortsRange
    }
}
