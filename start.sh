#!/usr/bin/env bash
# The start command: builds the app and its tests (Maven), then starts the app on the Robolectric
# host (src/test/java/start/StartApp.kt). Arguments are the user's next steps, in order:
#   tap:<idName|text>  type:<idName>=<text>  enter:<idName>  back  grant:<permission>  deny:<permission>
#   result:<ok|cancel>[:<file>]  deeplink:<uri>  extra:<key>=<value>  relaunch  wait:<seconds>
# Example (through the tutorial to the sign-in screen): bash start.sh tap:button_next tap:button_next tap:button_start
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get install -y -q aapt android-framework-res >&2 || { apt-get update -q && apt-get install -y -q aapt android-framework-res; } >&2
fi
# START_NO_BUILD=1 reuses the last build (target/) when the sources have not changed since.
if [ "${START_NO_BUILD:-}" != 1 ] || [ ! -f target/start-classpath.txt ]; then
  mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt -Dmdep.includeScope=test >&2
fi
# StartApp starts the health-server stand-in (stubs/healthserver) in the same JVM, before the app.
# Outside hosts are out of reach: HTTP(S) goes to a closed port on this machine; localhost does not.
exec java -Drobolectric.usePreinstrumentedJars=false \
  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=9 -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=9 \
  -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" start.StartApp "$@"
