// Stand-in for a TV's adb daemon (adbd), which can't be had here: it accepts the launcher's local ADB
// connection on 127.0.0.1, opens each "shell:" stream, records the command and closes the stream. It runs
// nothing. Used by the tests of the remote control (README, "Outside services").
package adbd

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import kotlin.concurrent.thread

class AdbDaemonStandIn(port: Int) : AutoCloseable {
    private val server = ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"))

    /** The shell commands received, in order. */
    val commands: MutableList<String> = Collections.synchronizedList(ArrayList())

    init {
        thread(isDaemon = true, name = "adbd-stand-in") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { serve(socket) }
            }
        }
    }

    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(it.getInputStream())
        val output = it.getOutputStream()
        var nextId = 1
        try {
            while (true) {
                val header = ByteBuffer.wrap(ByteArray(24).also { b -> input.readFully(b) }).order(ByteOrder.LITTLE_ENDIAN)
                val command = header.int
                val arg0 = header.int
                header.int
                val payload = ByteArray(header.int).also { b -> input.readFully(b) }
                // Messages other than CNXN and OPEN are read and dropped, and magic and checksum
                // are never checked; real adbd rejects a header whose magic is not the command's
                // complement.
                when (command) {
                    // Replies with CNXN at once; an adbd with authentication enabled first sends
                    // an AUTH challenge.
                    CNXN -> send(output, CNXN, VERSION, MAX_DATA, "device::\u0000".toByteArray())
                    OPEN -> {
                        val destination = String(payload).trimEnd('\u0000')
                        val localId = nextId++
                        send(output, OKAY, localId, arg0, ByteArray(0))
                        if (destination.startsWith("shell:")) commands.add(destination.removePrefix("shell:"))
                        send(output, CLSE, localId, arg0, ByteArray(0))
                    }
                }
            }
        } catch (e: Exception) {
            // The client has gone.
        }
    }

    private fun send(output: OutputStream, command: Int, arg0: Int, arg1: Int, payload: ByteArray) {
        val message = ByteBuffer.allocate(24 + payload.size).order(ByteOrder.LITTLE_ENDIAN)
        message.putInt(command).putInt(arg0).putInt(arg1).putInt(payload.size)
            .putInt(payload.sumOf { it.toInt() and 0xff }).putInt(command.inv()).put(payload)
        synchronized(output) { output.write(message.array()); output.flush() }
    }

    override fun close() = server.close()

    private companion object {
        const val CNXN = 0x4e584e43
        const val OPEN = 0x4e45504f
        const val OKAY = 0x59414b4f
        const val CLSE = 0x45534c43
        const val VERSION = 0x01000000
        const val MAX_DATA = 4096
    }
}
