/*
 * Turns raw socket text into typed events. Two fixed frames mark connection states, and any other
 * text is read as a JSON array of event, room and payload.
 */
package app.socket.echo

import com.pelnerel.garvavo.data.providers.backend.ws.ChannelSubscription
import io.reactivex.rxjava3.functions.Function

class SocketMessageParser<T>(
  private val source: ChannelSubscription<T>
) : Function<SocketError, SocketEvent<T>> {

  /**
   * Парсит событие от сокетов:
   * "3probe" и "3" - служебные пакеты,
   * иначе - сообщение вида [event, room, message] или ошибка
   */
  override fun apply(o: SocketError): SocketEvent<T> =
      when (o) {
        is SocketError.Failure -> {
          when (o.message) {
            "3probe" -> SocketEvent.Connected()
            "3" -> SocketEvent.Connecting()
            else -> {
              try {
                // Text from the first "[" past index 0 is kept, e.g. "42[...]" loses "42";
                // otherwise the whole string is parsed.
                val strArray = o.message.substring(o.message.indexOf("[").takeIf { it > 0 } ?: 0)
                val parsed = source.socketsImpl.gson.fromJson(strArray, Array<Any>::class.java).asList()
                val event = parsed[0] as String
                val room = parsed[1] as String
                // Re-serializing converts Gson's generic value into source.type.
                val message = parsed[2].let {
                  val i = source.socketsImpl.gson.toJson(it)
                  source.socketsImpl.gson.fromJson(i, source.type)
                }
                SocketEvent.Message(0, event, room, message)
              } catch (e: Throwable) {
                SocketEvent.ErrorEvent(o.message)
              }
            }
          }
        }
      }
}
