/*
 * Builds diagnostic log archives on the backend and hands them to clients. collectLogsBackend can
 * first gather logs from every other remote client concurrently (collectClientLogs, then
 * getLogsFromClient per session), then writes a temporary zip on the IO dispatcher and returns it.
 * getLogsFromBackend serves a client's request: askForLogCollection asks for consent unless the
 * session is the owner, then the archive is built and sent through FileTransmissionService.
 * Message keys and log texts come from two EncryptedStrings tables, whose entries are unpacked
 * once by unpackStrings and decoded lazily on each entry's first decrypt call.
 */
@file:JvmName("BackendDiagnosticsUtilKt")

package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.idea.AppMode
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rdserver.SplitBackendBundle
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Table used by every function here except the consent dialog. It is unpacked once, when this
 * file's class is initialized, with mainXorMask, and each entry's key offset comes from
 * mainSubstitution.
 */
private val encryptedStrings = EncryptedStrings(
    unpackStrings(24, "", 34, 10, "", 32, 85, ::mainXorMask),
    0x590f,
    ::mainSubstitution,
)

/**
 * Registered under the BackendDiagnosticsHost class, so these messages are logged in that class's
 * category.
 */
internal val logger: Logger = Logger.getInstance(BackendDiagnosticsHost::class.java)

/**
 * Returns a temp zip that createTempFile marks for deletion on exit (third argument true); until
 * then the caller owns it. With a null project, no progress UI is shown.
 */
suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File {
    // Only the low 32 bits (key.toInt()) are used, as the seed for every decrypt call in this
    // function; each call's first two arguments select the table entry and the character key.
    val key = 51761165397964L
    val userLogs = if (collectClientLogs) {
        // This gathering step is cancellable (third argument true); the archiving step below is
        // not.
        withProgress(
            project,
            IdeBundle.message(encryptedStrings.decrypt(-1780454880 - 13149, -1780454880 - 17135, key.toInt())),
            true,
        ) {
            collectClientLogs()
        }
    }
    else {
        // Without client logs, the archive holds only what the IO step adds itself.
        emptyList()
    }
    // Prefix of the temp file name depends on whether the process runs as a remote development
    // host.
    val prefix = if (AppMode.isRemoteDevHost()) {
        encryptedStrings.decrypt(-1780454880 - 13151, -1780454880 - 5639, key.toInt())
    }
    else {
        encryptedStrings.decrypt(-1780454880 - 13152, 1780454880 + 16619, key.toInt())
    }
    // The current time, formatted with the table's pattern, becomes part of the temp file name.
    val date = SimpleDateFormat(encryptedStrings.decrypt(-1780454880 - 13145, 1780454880 + 17418, key.toInt())).format(Date())
    val zippedLogsFile = FileUtil.createTempFile(
        prefix + encryptedStrings.decrypt(-1780454880 - 13146, -1780454880 - 14851, key.toInt()) + date,
        encryptedStrings.decrypt(-1780454880 - 13147, -1780454880 - 26660, key.toInt()),
        true,
    )
    // Non-cancellable: once packaging starts, the user cannot stop it halfway through a partly
    // written zip.
    withProgress(
        project,
        IdeBundle.message(encryptedStrings.decrypt(-1780454880 - 13141, -1780454880 + 2283, key.toInt())),
        false,
    ) {
        // The zip is written on Dispatchers.IO by the closure, which receives the project, the
        // target file and the client logs already collected.
        withContext(Dispatchers.IO, BackendDiagnosticsUtilCollectLogsBackendClosure2x1(project, zippedLogsFile, userLogs))
    }
    return zippedLogsFile
}

// Shows background progress when a project is available, otherwise just runs the action.
internal suspend fun <T> withProgress(
    project: Project?,
    title: String,
    cancellable: Boolean,
    action: suspend CoroutineScope.() -> T,
): T {
    // Only withBackgroundProgress shows a task; without a project the cancellable flag has no
    // effect.
    if (project != null) {
        return withBackgroundProgress(project, title, cancellable, action)
    }
    // coroutineScope still waits for any children the action launches, so both branches return
    // only after all of the action's work is done.
    return coroutineScope(action)
}

/**
 * Each Triple is (downloaded client zip or null, client name, error text or null); both the file
 * and the error can be present for the same client.
 */
internal fun archiveUserLogs(
    userLogs: List<Triple<File?, String, String?>>,
    prefixGenerator: UniqueNameGenerator,
    compressor: Compressor.Zip,
) {
    val key = 110683704750409L
    for ((logsFile, clientName, error) in userLogs) {
        // UniqueNameGenerator keeps prefixes distinct, so two clients with the same sanitized name
        // get separate folders in the archive.
        val prefix = prefixGenerator.generateUniqueName(FileUtil.sanitizeFileName(clientName))
        if (logsFile != null) {
            // The client's zip is copied into the archive before its temp path is deleted;
            // deleting it first would lose the entries.
            compressor.addAllFromZip(logsFile.toPath(), prefix)
            deleteTempDirectory(logsFile.toPath())
        }
        if (error != null) {
            // The error is logged at error level with the client name and error text joined by two
            // table strings.
            logger.error(
                encryptedStrings.decrypt(-1897500390 + 46894, -1897500390 + 60533, key.toInt()) + clientName +
                encryptedStrings.decrypt(-1897500390 + 46895, 1897369320 + 63147, key.toInt()) + error
            )
        }
    }
}

/**
 * Reads the fingerprint JSON at the manager's project fingerprint path and keeps only each entry's
 * fingerprint value.
 */
fun getFingerprints(): FingerprintsData {
    val manager = FingerprintJsonManager()
    val fingerprints = manager.getFingerprints(manager.projectFingerprintFilePath, true)
    return FingerprintsData(fingerprints.map { it.fingerprint })
}

/**
 * Returns null when consent is refused or when anything thrown during collection or sending is
 * caught; otherwise returns the request name and UUID, so the client can match the incoming
 * transfer.
 */
suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession): LogFileData? {
    val key = 100442652606656L
    logger.info(encryptedStrings.decrypt(547479390 - 34175, -547479390 + 37555, key.toInt()))
    // The session name is shown to the host user in the consent dialog.
    val clientDescription = session.name
    if (!askForLogCollection(projectId, session, clientDescription)) {
        return null
    }
    try {
        // Passes true, so other remote clients' logs are collected too; collectClientLogs leaves
        // out the current session's client when that session is remote.
        val file = collectLogsBackend(projectId?.toProject(), true)
        val transmissionHost: FileTransmissionService =
            withContext(Dispatchers.EDT, BackendDiagnosticsUtilGetLogsFromClientFileTransmissionHostClosure2x1(session))
        val request = FileTransmissionRequest(
            encryptedStrings.decrypt(547479390 - 34176, -547479390 + 46007, key.toInt()),
            UUID.randomUUID(),
        )
        // The temporary archive is removed once the transfer has finished, successfully or not.
        transmissionHost.sendFileAsync(file, request).handleAsync { _, _ -> deleteTempDirectory(file.toPath()) }
        return LogFileData(request.name, request.uuid)
    }
    catch (e: Throwable) {
        logger.warn(encryptedStrings.decrypt(547479390 - 34178, 547479390 - 55445, key.toInt()), e)
        return null
    }
}

// The owner is not asked; any other client has to confirm log collection in a dialog.
internal suspend fun askForLogCollection(
    projectId: RdProjectId?,
    session: ClientAppSession,
    clientDescription: String,
): Boolean {
    // For the owner the dialog is skipped and collection proceeds.
    if (session.isOwner) {
        return true
    }
    // The dialog runs on the EDT under the local ClientId inside writeIntentReadAction, so it is
    // shown to the host user and not to the requesting client.
    return withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
        writeIntentReadAction {
            val key = 9283069246601L
            // The dialog texts come from a separate table, built when LogCollectionDialogStrings
            // is first accessed.
            val strings = LogCollectionDialogStrings.table
            val project = projectId?.toProject()
            // Only an OK press yields true; Cancel or closing the dialog counts as refusal. The
            // message includes the client description and the host's log directory path.
            Messages.showOkCancelDialog(
                project,
                SplitBackendBundle.message(
                    strings.decrypt(1644928500 - 17748, 1644928500 - 19560, key.toInt()),
                    clientDescription,
                    PathManager.getLogPath(),
                ),
                PlatformSplitBundle.message(strings.decrypt(1644928500 - 17746, -1644928500 + 21673, key.toInt())),
                SplitBackendBundle.message(strings.decrypt(1644928500 - 17743, 1644928500 - 33585, key.toInt())),
                CommonBundle.getCancelButtonText(),
                Messages.getWarningIcon(),
            ) == Messages.OK
        }
    }
}

/**
 * Collects the app sessions of all remote clients across the current session's projects.
 * distinct() drops duplicates, so a client present in several projects is asked only once.
 */
private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
    val currentSession = ClientSessionsUtil.getCurrentSession(application)
    // For a local current session clientId is null, so the filter below removes nothing.
    val clientId = if (currentSession.isRemote) currentSession.clientId else null
    val sessions = currentSession.projectSessions
        .flatMap { ClientSessionsManager.getProjectSessions(it.project, ClientKind.REMOTE) }
        // the requesting client itself is skipped
        .filter { it.clientId != clientId }
        .map { it.appSession }
        .distinct()
    // One progress step per session; with no sessions the result is an empty list and no client is
    // contacted.
    return reportProgress(sessions.size) { reporter ->
        sessions.mapConcurrent(transform = BackendDiagnosticsUtilCollectClientLogsClosure2x1(reporter))
    }.toList()
}

/**
 * Asks the client's BackendDiagnosticsHost for a transfer request, then receives the file inside
 * an indeterminate progress step labelled from the table.
 */
internal suspend fun getLogsFromClient(session: ClientAppSession): File {
    val key = 126856499874763L
    val host = BackendDiagnosticsHost.getInstance(session)
    val clientName = session.name
    val request = host.getLog()
        ?: throw LogTransmissionException(encryptedStrings.decrypt(345762660 + 42861, 345762660 + 38343, key.toInt()))
    return indeterminateStep(
        IdeBundle.message(encryptedStrings.decrypt(345762660 + 42862, -345762660 - 41327, key.toInt())),
        BackendDiagnosticsUtilGetLogsFromClientClosure2(request, clientName, session),
    )
}

/**
 * Kotlin initializes this object on first access, so the dialog table is unpacked only when a
 * non-owner is first asked for consent.
 */
private object LogCollectionDialogStrings {
    val table = EncryptedStrings(
        unpackStrings(5, "", 47, 87, "", 24, 125, ::dialogXorMask),
        0x2428,
        ::dialogSubstitution,
    )
}

/**
 * Splits two packed strings into length-prefixed segments and removes the XOR layer from each segment.
 */
private fun unpackStrings(
    size: Int,
    first: String,
    firstLength: Int,
    firstKey: Int,
    second: String,
    secondLength: Int,
    secondKey: Int,
    mask: (Int) -> Int,
): Array<String?> {
    // One slot per segment; more segments than size would throw an ArrayIndexOutOfBoundsException.
    val result = arrayOfNulls<String>(size)
    var count = 0
    // Both packed strings are processed in order, and count carries over, so the second string's
    // segments follow the first's.
    for ((packed, initialLength, xorKey) in listOf(Triple(first, firstLength, firstKey), Triple(second, secondLength, secondKey))) {
        var start = 0
        var length = initialLength
        while (true) {
            // The first segment's length is given as an argument; each later length is the single
            // char just before its segment. Example: with initialLength 2 and packed "ab" +
            // char(3) + "xyz", the segments are "ab" and "xyz".
            val chars = packed.substring(start, start + length).toCharArray()
            for (j in chars.indices) {
                // j restarts at 0 for each segment, so the 7-step mask cycle is aligned to each
                // segment's start.
                chars[j] = (chars[j].code xor (xorKey xor mask(j))).toChar()
            }
            result[count++] = String(chars).intern()
            start += length
            if (start >= packed.length) {
                break
            }
            // The length char is skipped by start++ and never becomes part of a segment.
            length = packed[start].code
            start++
        }
    }
    return result
}

/**
 * String table whose entries are decrypted on first use and cached.
 */
private class EncryptedStrings(
    private val encrypted: Array<String?>,
    private val indexSalt: Int,
    private val substitution: (Int) -> Int,
) {
    /**
     * Parallel cache; a null slot means that entry has not been decoded yet.
     */
    private val decrypted = arrayOfNulls<String>(encrypted.size)

    fun decrypt(tableKey: Int, charKey: Int, seed: Int): String {
        // The index is tableKey xor seed xor indexSalt, kept to 16 bits; it must fall within the
        // table. Example with simple bits: tableKey 5, seed 3 and salt 0 give 5 xor 3 = 6.
        val index = (tableKey xor seed xor indexSalt) and 0xffff
        // Later calls for the same index return the cached string without decoding again.
        decrypted[index]?.let { return it }
        val chars = encrypted[index]!!.toCharArray()
        // The first encoded char's low byte, mapped through the substitution table, gives the
        // offset taken from both keys.
        val offset = substitution(chars[0].code and 0xff)
        val mixed = charKey xor seed
        // Low byte of charKey xor seed, minus offset, wrapped into 0..255; for example a low byte
        // of 10 with offset 30 gives -20 + 256 = 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
            evenKey += 256
        }
        // The second byte is used the same way for odd positions.
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
            oddKey += 256
        }
        // Even and odd positions form two separate key chains. After each char, its key is rotated
        // right by 3 bits within 8 bits (1 becomes 32) and xored with the decoded char, so
        // decoding must go front to back.
        for (j in chars.indices) {
            if (j % 2 == 0) {
                chars[j] = (chars[j].code xor evenKey).toChar()
                evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
            }
            else {
                chars[j] = (chars[j].code xor oddKey).toChar()
                oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
            }
        }
        // The interned result is cached, so equal lookups return the same instance.
        val result = String(chars).intern()
        decrypted[index] = result
        return result
    }
}

/**
 * Repeats every 7 positions; unpackStrings uses it to unpack the main table.
 */
private fun mainXorMask(position: Int): Int = when (position % 7) {
    0 -> 104
    1 -> 103
    2 -> 32
    3 -> 112
    4 -> 72
    5 -> 103
    else -> 59
}

/**
 * Same 7-position cycle, for the dialog table.
 */
private fun dialogXorMask(position: Int): Int = when (position % 7) {
    0 -> 22
    1 -> 101
    2 -> 104
    3 -> 123
    4 -> 13
    5 -> 30
    else -> 78
}

/**
 * Covers 0 through 254 explicitly; decrypt passes only 0..255, so 255 takes the else branch.
 */
private fun mainSubstitution(value: Int): Int = when (value) {
    0 -> 204; 1 -> 173; 2 -> 222; 3 -> 17; 4 -> 161; 5 -> 100; 6 -> 89; 7 -> 130
    8 -> 139; 9 -> 154; 10 -> 148; 11 -> 156; 12 -> 189; 13 -> 155; 14 -> 162; 15 -> 102
    16 -> 44; 17 -> 2; 18 -> 63; 19 -> 110; 20 -> 197; 21 -> 46; 22 -> 205; 23 -> 200
    24 -> 121; 25 -> 149; 26 -> 42; 27 -> 55; 28 -> 206; 29 -> 34; 30 -> 74; 31 -> 49
    32 -> 65; 33 -> 94; 34 -> 83; 35 -> 157; 36 -> 93; 37 -> 66; 38 -> 146; 39 -> 117
    40 -> 183; 41 -> 56; 42 -> 143; 43 -> 136; 44 -> 51; 45 -> 86; 46 -> 238; 47 -> 247
    48 -> 147; 49 -> 26; 50 -> 21; 51 -> 35; 52 -> 84; 53 -> 226; 54 -> 30; 55 -> 248
    56 -> 61; 57 -> 246; 58 -> 144; 59 -> 182; 60 -> 80; 61 -> 249; 62 -> 98; 63 -> 120
    64 -> 29; 65 -> 199; 66 -> 159; 67 -> 142; 68 -> 107; 69 -> 32; 70 -> 4; 71 -> 103
    72 -> 214; 73 -> 28; 74 -> 109; 75 -> 235; 76 -> 134; 77 -> 128; 78 -> 194; 79 -> 125
    80 -> 252; 81 -> 140; 82 -> 166; 83 -> 97; 84 -> 233; 85 -> 150; 86 -> 95; 87 -> 53
    88 -> 126; 89 -> 101; 90 -> 82; 91 -> 234; 92 -> 114; 93 -> 5; 94 -> 207; 95 -> 213
    96 -> 135; 97 -> 47; 98 -> 132; 99 -> 196; 100 -> 175; 101 -> 190; 102 -> 104; 103 -> 229
    104 -> 224; 105 -> 72; 106 -> 253; 107 -> 187; 108 -> 185; 109 -> 221; 110 -> 168; 111 -> 129
    112 -> 116; 113 -> 137; 114 -> 57; 115 -> 54; 116 -> 227; 117 -> 1; 118 -> 202; 119 -> 158
    120 -> 58; 121 -> 45; 122 -> 31; 123 -> 13; 124 -> 20; 125 -> 208; 126 -> 201; 127 -> 239
    128 -> 12; 129 -> 133; 130 -> 48; 131 -> 152; 132 -> 6; 133 -> 218; 134 -> 105; 135 -> 163
    136 -> 237; 137 -> 75; 138 -> 244; 139 -> 50; 140 -> 179; 141 -> 180; 142 -> 18; 143 -> 9
    144 -> 151; 145 -> 223; 146 -> 232; 147 -> 8; 148 -> 85; 149 -> 64; 150 -> 14; 151 -> 38
    152 -> 241; 153 -> 191; 154 -> 3; 155 -> 243; 156 -> 195; 157 -> 123; 158 -> 91; 159 -> 181
    160 -> 210; 161 -> 99; 162 -> 160; 163 -> 230; 164 -> 217; 165 -> 33; 166 -> 43; 167 -> 188
    168 -> 111; 169 -> 81; 170 -> 216; 171 -> 127; 172 -> 203; 173 -> 77; 174 -> 153; 175 -> 165
    176 -> 251; 177 -> 96; 178 -> 115; 179 -> 112; 180 -> 59; 181 -> 90; 182 -> 124; 183 -> 245
    184 -> 27; 185 -> 70; 186 -> 36; 187 -> 138; 188 -> 23; 189 -> 174; 190 -> 198; 191 -> 62
    192 -> 11; 193 -> 242; 194 -> 131; 195 -> 250; 196 -> 40; 197 -> 254; 198 -> 178; 199 -> 240
    200 -> 225; 201 -> 255; 202 -> 172; 203 -> 192; 204 -> 69; 205 -> 73; 206 -> 92; 207 -> 171
    208 -> 60; 209 -> 186; 210 -> 68; 211 -> 24; 212 -> 170; 213 -> 169; 214 -> 0; 215 -> 79
    216 -> 177; 217 -> 78; 218 -> 193; 219 -> 67; 220 -> 176; 221 -> 164; 222 -> 211; 223 -> 209
    224 -> 212; 225 -> 71; 226 -> 37; 227 -> 25; 228 -> 215; 229 -> 7; 230 -> 118; 231 -> 88
    232 -> 236; 233 -> 52; 234 -> 108; 235 -> 145; 236 -> 219; 237 -> 122; 238 -> 39; 239 -> 22
    240 -> 87; 241 -> 184; 242 -> 10; 243 -> 167; 244 -> 41; 245 -> 16; 246 -> 220; 247 -> 231
    248 -> 76; 249 -> 113; 250 -> 19; 251 -> 15; 252 -> 106; 253 -> 141; 254 -> 228
    else -> 119
}

/**
 * Used only by the dialog table; 255 likewise takes the else branch.
 */
private fun dialogSubstitution(value: Int): Int = when (value) {
    0 -> 248; 1 -> 126; 2 -> 19; 3 -> 115; 4 -> 179; 5 -> 241; 6 -> 159; 7 -> 120
    8 -> 181; 9 -> 213; 10 -> 152; 11 -> 42; 12 -> 168; 13 -> 73; 14 -> 70; 15 -> 14
    16 -> 224; 17 -> 166; 18 -> 56; 19 -> 237; 20 -> 114; 21 -> 28; 22 -> 106; 23 -> 55
    24 -> 165; 25 -> 65; 26 -> 198; 27 -> 105; 28 -> 69; 29 -> 90; 30 -> 86; 31 -> 174
    32 -> 18; 33 -> 100; 34 -> 77; 35 -> 101; 36 -> 53; 37 -> 157; 38 -> 5; 39 -> 31
    40 -> 186; 41 -> 112; 42 -> 200; 43 -> 85; 44 -> 117; 45 -> 13; 46 -> 66; 47 -> 41
    48 -> 154; 49 -> 63; 50 -> 163; 51 -> 59; 52 -> 172; 53 -> 206; 54 -> 96; 55 -> 89
    56 -> 189; 57 -> 67; 58 -> 195; 59 -> 136; 60 -> 127; 61 -> 20; 62 -> 193; 63 -> 245
    64 -> 4; 65 -> 130; 66 -> 27; 67 -> 223; 68 -> 94; 69 -> 221; 70 -> 123; 71 -> 169
    72 -> 52; 73 -> 233; 74 -> 72; 75 -> 122; 76 -> 145; 77 -> 243; 78 -> 137; 79 -> 29
    80 -> 93; 81 -> 12; 82 -> 183; 83 -> 254; 84 -> 7; 85 -> 109; 86 -> 113; 87 -> 204
    88 -> 49; 89 -> 161; 90 -> 251; 91 -> 83; 92 -> 225; 93 -> 34; 94 -> 144; 95 -> 30
    96 -> 40; 97 -> 84; 98 -> 194; 99 -> 91; 100 -> 215; 101 -> 99; 102 -> 46; 103 -> 149
    104 -> 33; 105 -> 47; 106 -> 180; 107 -> 92; 108 -> 98; 109 -> 16; 110 -> 6; 111 -> 81
    112 -> 199; 113 -> 232; 114 -> 128; 115 -> 45; 116 -> 97; 117 -> 1; 118 -> 202; 119 -> 62
    120 -> 79; 121 -> 190; 122 -> 0; 123 -> 32; 124 -> 214; 125 -> 155; 126 -> 37; 127 -> 177
    128 -> 253; 129 -> 162; 130 -> 250; 131 -> 119; 132 -> 192; 133 -> 147; 134 -> 252; 135 -> 44
    136 -> 167; 137 -> 64; 138 -> 51; 139 -> 78; 140 -> 80; 141 -> 210; 142 -> 116; 143 -> 246
    144 -> 196; 145 -> 104; 146 -> 38; 147 -> 220; 148 -> 187; 149 -> 15; 150 -> 129; 151 -> 203
    152 -> 26; 153 -> 249; 154 -> 158; 155 -> 87; 156 -> 131; 157 -> 25; 158 -> 238; 159 -> 68
    160 -> 140; 161 -> 71; 162 -> 173; 163 -> 58; 164 -> 148; 165 -> 108; 166 -> 2; 167 -> 23
    168 -> 227; 169 -> 244; 170 -> 219; 171 -> 60; 172 -> 107; 173 -> 57; 174 -> 121; 175 -> 176
    176 -> 76; 177 -> 205; 178 -> 175; 179 -> 139; 180 -> 124; 181 -> 185; 182 -> 247; 183 -> 150
    184 -> 216; 185 -> 103; 186 -> 209; 187 -> 170; 188 -> 236; 189 -> 118; 190 -> 143; 191 -> 142
    192 -> 182; 193 -> 208; 194 -> 240; 195 -> 234; 196 -> 22; 197 -> 146; 198 -> 43; 199 -> 75
    200 -> 171; 201 -> 17; 202 -> 222; 203 -> 218; 204 -> 132; 205 -> 133; 206 -> 229; 207 -> 11
    208 -> 61; 209 -> 212; 210 -> 211; 211 -> 230; 212 -> 88; 213 -> 54; 214 -> 231; 215 -> 111
    216 -> 228; 217 -> 138; 218 -> 160; 219 -> 39; 220 -> 207; 221 -> 8; 222 -> 24; 223 -> 36
    224 -> 125; 225 -> 188; 226 -> 10; 227 -> 134; 228 -> 50; 229 -> 197; 230 -> 201; 231 -> 141
    232 -> 226; 233 -> 21; 234 -> 239; 235 -> 156; 236 -> 3; 237 -> 153; 238 -> 110; 239 -> 74
    240 -> 191; 241 -> 151; 242 -> 102; 243 -> 242; 244 -> 135; 245 -> 178; 246 -> 35; 247 -> 164
    248 -> 235; 249 -> 184; 250 -> 48; 251 -> 217; 252 -> 95; 253 -> 82; 254 -> 255
    else -> 9
}
