#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) with the backend stand-in on loopback and prints
# what the launcher's screen shows; on x86_64 it also draws it to target/start.png.
set -euo pipefail
cd "$(dirname "$0")/../.."
mode=LEGACY
case "$(uname -m)" in x86_64|amd64) mode=NATIVE;; esac
mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.args=-Drobolectric.graphicsMode=$mode \
  -Dsurefire.printSummary=false -DtrimStackTrace=true
