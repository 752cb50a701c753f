#!/usr/bin/env bash
# Starts the backend stand-in on this machine, then runs the app under Robolectric from its LAUNCHER
# activity on an emulated phone (AppTour), printing what each screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8765}
java stubs/server/stub/backend/BackendStub.java "$port" stubs/server/data &
server=$!
trap 'kill $server 2>/dev/null' EXIT
mvn -B -q test -Dtest=AppTour -Dsurefire.failIfNoSpecifiedTests=false -Dnexsfa.server=127.0.0.1:$port
