/*
 * Base class for the mobile integration tests. Spring starts office-mobile on a random port, but
 * first the OfficeServer initializer launches the office-server jar in a separate JVM and points
 * the office-server Ribbon server list at it. The static port means that every later context
 * reuses the first server started, and a shutdown hook stops that process. The helpers post with
 * no body, so every value travels as a URL template variable; rows reads the row list out of a
 * paged result.
 */
package cn.syvatec.office.mobile;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.util.EnvironmentTestUtils;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * office-mobile on a random port, calling through Feign the office-server built by this reactor
 * (003_server/target), started once from its jar on a free port.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ContextConfiguration(initializers = MobileTestSupport.OfficeServer.class)
public abstract class MobileTestSupport {
    /**
     * Page 1 with ten rows, sent as the JSON paramString of the list services.
     */
    static final String PAGE = "{\"pageNum\":\"1\",\"pageSize\":\"10\"}";

    @Autowired
    TestRestTemplate rest;

    Map post(String url, Object... vars) {
        // With a null body, vars fill the {…} placeholders in order and are URL-encoded, so JSON
        // and Chinese text can be passed as values.
        return rest.postForObject(url, null, Map.class, vars);
    }

    String page(String url) {
        return rest.getForObject(url, String.class);
    }

    static List<Map> rows(Map result) {
        return (List<Map>) ((Map) result.get("pageList")).get("rows");
    }

    static String userPage(String userId) {
        return "{\"pageNum\":\"1\",\"pageSize\":\"10\",\"userId\":\"" + userId + "\"}";
    }

    public static class OfficeServer implements ApplicationContextInitializer<ConfigurableApplicationContext> {
        private static int port;

        @Override
        public void initialize(ConfigurableApplicationContext context) {
            // Zero means no server yet; if Spring builds more than one context, the later ones
            // reuse the same server.
            if (port == 0) {
                port = start();
            }
            // A fixed server list for the office-server Feign client, so its calls go straight to
            // the child process.
            EnvironmentTestUtils.addEnvironment(context, "office-server.ribbon.listOfServers=localhost:" + port);
        }

        private static int start() {
            try {
                // Port 0 lets the operating system choose a free port, which is closed again so
                // the child can bind it.
                ServerSocket socket = new ServerSocket(0);
                int freePort = socket.getLocalPort();
                socket.close();
                // Takes the first office-server jar in the sibling module's target directory, so
                // that module must be packaged first; if no jar is found, the failure is rethrown
                // as IllegalStateException.
                File jar = new File("../003_server/target").listFiles((dir, name) -> name.matches("office-server-.*\\.jar"))[0];
                // Runs the jar with the same Java installation and sends stdout and stderr
                // together into target/office-server.log.
                Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", jar.getPath(), "--server.port=" + freePort)
                        .redirectErrorStream(true).redirectOutput(new File("target/office-server.log")).start();
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
                // Polls every 500 ms for up to 180000 ms (three minutes) and stops early if the
                // child exits; the first TCP connection that succeeds counts as started.
                for (long end = System.currentTimeMillis() + 180000; System.currentTimeMillis() < end && server.isAlive(); Thread.sleep(500)) {
                    try (Socket probe = new Socket("localhost", freePort)) {
                        return freePort;
                    } catch (Exception notYet) {
                        // office-server is still starting
                    }
                }
                // Reached when time runs out or the process has died.
                throw new IllegalStateException("office-server did not start, see target/office-server.log");
            } catch (Exception e) {
                // The IllegalStateException thrown just above is caught here too and wrapped
                // again, because initialize cannot throw checked exceptions.
                throw new IllegalStateException(e);
            }
        }
    }
}
