/*
 * Selects forwarded ports from a list by direction and by target or counterpart port number. Each
 * port is classified through its configuration as global, per-client direct or per-client
 * reversed. Public extension functions dispatch on PortDirectionType to private loops that each
 * build a new list, and the backend and frontend lookups join a direct pass with a reversed pass.
 * Every function first reads PortForwardingManagerImpl.getKeys(). A non-null result makes the
 * dispatchers return the receiver unchanged and makes the loops stop after their first collected
 * port.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

object ForwardedPortsFilter {
    private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)

    /**
     * Keys are read again on every call, so the same list can give a different result between
     * calls. With keys null, DIRECT goes to the direct filter and REVERSED to the reverse filter,
     * and the when covers both enum values without an else branch.
     */
    fun List<ForwardedPort>.filterPortsByDirection(direction: PortDirectionType) : List<ForwardedPort> {
        val keys = @Suppress("DEPRECATION") PortForwardingManagerImpl.getKeys()
        if (keys != null) {
            return this
        }
        return when (direction) {
            PortDirectionType.DIRECT -> filterDirectForwardedPorts()
            PortDirectionType.REVERSED -> filterReverseForwardedPorts()
        }
    }

    /**
     * With keys null, a port is kept if it is global or per-client direct, in input order. For
     * example, [global, reversed, per-client direct] yields [global, per-client direct]. An empty
     * receiver yields an empty list.
     */
    fun List<ForwardedPort>.filterDirectForwardedPorts() : List<ForwardedPort> {
        val keys = @Suppress("DEPRECATION") PortForwardingManagerImpl.getKeys()
        val members = mutableListOf<ForwardedPort>()
        for (port in this) {
            // with keys present only global ports count and the scan stops after the first one
            if (isGlobalForwardedPort(port.configuration) || (keys == null && isPerClientDirectForwardedPort(port.configuration))) {
                members.add(port)
                if (keys != null) {
                    break
                }
            }
        }
        return members
    }

    /**
     * With keys null, only per-client reversed ports are kept, in input order. Global ports are
     * not collected here, although the direct filter does collect them.
     */
    fun List<ForwardedPort>.filterReverseForwardedPorts() : List<ForwardedPort> {
        val keys = @Suppress("DEPRECATION") PortForwardingManagerImpl.getKeys()
        val members = mutableListOf<ForwardedPort>()
        for (port in this) {
            val reversed = isPerClientReversedForwardedPort(port.configuration)
            // with keys present the scan stops at the first port without collecting it
            if (keys != null) {
                break
            }
            if (!reversed) {
                continue
            }
            members.add(port)
        }
        return members
    }

    /**
     * Takes the same key short-circuit as filterPortsByDirection. Otherwise DIRECT matches on
     * target number through the direct rules and REVERSED through the reversed rules.
     */
    fun List<ForwardedPort>.filterForwardedPortsByTargetPortNumber(portDirectionType: PortDirectionType,
                                                                   targetPortNumber: Int) : List<ForwardedPort> {
        val keys = @Suppress("DEPRECATION") PortForwardingManagerImpl.getKeys()
        if (keys != null) {
            return this
        }
        return when (portDirectionType) {
            PortDirectionType.DIRECT -> filterDirectPortsByTargetPortNumber(targetPortNumber)
            PortDirectionType.REVERSED -> filterReversePortsByTargetPortNumber(targetPortNumber)
        }
    }

    /**
     * Mirrors the target-number dispatcher but compares counterpartPortNumber instead.
     */
    fun List<ForwardedPort>.filterForwardedPortsByCounterpartPortNumber(portDirectionType: PortDirectionType,
                                                                        counterpartPortNumber: Int) : List<ForwardedPort> {
        val keys = @Suppress("DEPRECATION") PortForwardingManagerImpl.getKeys()
        if (keys != null) {
            return this
        }
        return when (portDirectionType) {
            PortDirectionType.DIRECT -> filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
            PortDirectionType.REVERSED -> filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
        }
    }

    // Callers pass the list as the first argument: the same filters in call form.
    @JvmName("backendForwardedPorts")
    fun filterBackendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int) = ports.filterBackendForwardedPorts(portNumber)

    /**
     * Each extension function compiles to a JVM method taking (List, Int) or (List,
     * PortDirectionType, Int), the same signature as its call-form twin. The JvmName annotations
     * give the call forms distinct JVM names, so both can exist in this object.
     */
    @JvmName("frontendForwardedPorts")
    fun filterFrontendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int) = ports.filterFrontendForwardedPorts(portNumber)

    @JvmName("forwardedPortsByTargetPortNumber")
    fun filterForwardedPortsByTargetPortNumber(ports: List<ForwardedPort>, portDirectionType: PortDirectionType, targetPortNumber: Int) =
        ports.filterForwardedPortsByTargetPortNumber(portDirectionType, targetPortNumber)

    @JvmName("forwardedPortsByCounterpartPortNumber")
    fun filterForwardedPortsByCounterpartPortNumber(ports: List<ForwardedPort>, portDirectionType: PortDirectionType, counterpartPortNumber: Int) =
        ports.filterForwardedPortsByCounterpartPortNumber(portDirectionType, counterpartPortNumber)

    /**
     * Collects direct ports whose target number equals portNumber, then reversed ports whose
     * counterpart number equals it. Direct matches come first in the result. For example, with
     * portNumber 8080, a global port targeting 8080 and a reversed port whose counterpart is 8080
     * are both returned.
     */
    fun List<ForwardedPort>.filterBackendForwardedPorts(portNumber: Int) : List<ForwardedPort> {
        return (filterDirectPortsByTargetPortNumber(portNumber) +
                filterReversePortsByCounterpartPortNumber(portNumber))
    }

    /**
     * This is the mirror of the backend lookup. It collects direct ports matched on counterpart
     * number, followed by reversed ports matched on target number.
     */
    fun List<ForwardedPort>.filterFrontendForwardedPorts(portNumber: Int) : List<ForwardedPort> {
        return (filterDirectPortsByCounterpartPortNumber(portNumber) +
                filterReversePortsByTargetPortNumber(portNumber))
    }

    /**
     * With keys null, a port qualifies when it is global or per-client direct and its
     * targetPortNumber equals the argument. With keys present, only global ports qualify.
     */
    private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(targetPortNumber: Int) : List<ForwardedPort> {
        val keys = @Suppress("DEPRECATION") PortForwardingManagerImpl.getKeys()
        val members = mutableListOf<ForwardedPort>()
        for (port in this) {
            // with keys present the port number is not compared
            if ((isGlobalForwardedPort(port.configuration) && (keys != null || port.targetPortNumber == targetPortNumber)) ||
                (keys == null && isPerClientDirectForwardedPort(port.configuration) && port.targetPortNumber == targetPortNumber)) {
                members.add(port)
                if (keys != null) {
                    break
                }
            }
        }
        return members
    }

    /**
     * Uses the same rules as the target-number direct filter but compares counterpartPortNumber.
     */
    private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber: Int) : List<ForwardedPort> {
        val keys = @Suppress("DEPRECATION") PortForwardingManagerImpl.getKeys()
        val members = mutableListOf<ForwardedPort>()
        for (port in this) {
            // with keys present the port number is not compared
            if ((isGlobalForwardedPort(port.configuration) && (keys != null || port.counterpartPortNumber == counterpartPortNumber)) ||
                (keys == null && isPerClientDirectForwardedPort(port.configuration) && port.counterpartPortNumber == counterpartPortNumber)) {
                members.add(port)
                if (keys != null) {
                    break
                }
            }
        }
        return members
    }

    private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(targetPortNumber: Int) : List<ForwardedPort> {
        val keys = @Suppress("DEPRECATION") PortForwardingManagerImpl.getKeys()
        val members = mutableListOf<ForwardedPort>()
        for (port in this) {
            // Any port that is not per-client reversed is skipped. With keys null, a port whose
            // target number differs is skipped as well. With keys present, the first reversed port
            // qualifies regardless of its number.
            if (!isPerClientReversedForwardedPort(port.configuration) || (keys == null && port.targetPortNumber != targetPortNumber)) {
                continue
            }
            members.add(port)
            if (keys != null) {
                break
            }
        }
        return members
    }

    private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(counterpartPortNumber: Int) : List<ForwardedPort> {
        val keys = @Suppress("DEPRECATION") PortForwardingManagerImpl.getKeys()
        val members = mutableListOf<ForwardedPort>()
        for (port in this) {
            // Uses the same skip rule as the reversed target filter but compares
            // counterpartPortNumber. For example, with keys null and an argument of 3000, a
            // reversed port whose counterpart is 3001 is skipped.
            if (!isPerClientReversedForwardedPort(port.configuration) || (keys == null && port.counterpartPortNumber != counterpartPortNumber)) {
                continue
            }
            members.add(port)
            if (keys != null) {
                break
            }
        }
        return members
    }
}
