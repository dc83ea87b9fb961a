#!/usr/bin/env bash
# Starts the app as its host does here: the stand-in server (stubs/AppServerStub.java), then the
# manifest's launcher activity in Robolectric, pointed at the stand-in through the JVM's proxy
# setting; prints what is on screen after the splash, then stops the stand-in.
# Each argument is a text on screen to tap in turn, e.g. a home control, then a card's name.
set -euo pipefail
cd "$(dirname "$0")/.."
export LC_ALL=C.UTF-8
port=${STUB_PORT:-8089}
java stubs/AppServerStub.java "$port" &
stub=$!
trap 'kill $stub' EXIT
for _ in $(seq 50); do
    (exec 3<> "/dev/tcp/127.0.0.1/$port") 2> /dev/null && break
    sleep 0.2
done
taps=$(IFS='|'; echo "$*")
mvn -B -q test -Dtest=AppStart -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" "-Dtap=$taps"
